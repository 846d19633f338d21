/*
 * Renders the subscription screen as a Box: a background image, a padded scrolling column (logo,
 * headings, payment card, monthly/annual switch, benefit text and a subscribe or cancel button),
 * and then a top app bar and plan badge drawn over it. Most blocks are wrapped in LazyComponent
 * with model.isLoading, and their content branches on model.isMissionary, so the view model's
 * state decides what appears. loadData runs when the screen enters composition and again whenever
 * the back stack's current route becomes the cancellation success screen. Spacing is picked from
 * the window width class. LogoView and SwitchItem are private helpers used only by
 * SubscriptionScreenBody.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadOutlinedButton
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH5
import com.welmelia.enlace.common.ui.common.TopAppBarIconWithText
import com.welmelia.enlace.common.ui.common.shadow
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import unnamed.isTablet

/**
 * This is a top-level value, so it is computed once, when the file's properties are first
 * initialised. It does not follow later changes in what isTablet() returns. LogoView uses it for
 * both width and height, giving 100.dp on a tablet and 50.dp otherwise.
 */
private val logoSize = if (isTablet()) 100.dp else 50.dp

/**
 * Uses the navigation controller for three things: its context for string lookups, its back stack
 * for the reload trigger, and the top app bar. The view model defaults to the instance supplied by
 * Hilt for the current navigation entry.
 */
@Composable
fun SubscriptionScreenBody(controller: NavController, model: SubscriptionViewModel = hiltViewModel()) {
    // Each click on the subscription information card flips this flag. It is held with remember,
    // so it survives recomposition but resets when the screen leaves composition.
    var isBenefitsSelected by remember { mutableStateOf(false) }
    val windowInfo = rememberWindowInfo()
    // The horizontal padding on each side of the column grows with the width class: Compact gets
    // 16.dp, Medium 100.dp and Expanded 200.dp.
    val screenWidthHorizontal = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 16.dp
        WindowInfo.WindowType.Medium -> 100.dp
        WindowInfo.WindowType.Expanded -> 200.dp
    }

    // This is chosen by the width class, not the height. Compact and Medium both give 100.dp and
    // Expanded gives 120.dp. The value is reused later as the bottom spacer, as half of the gap
    // above the benefits title, and as extra bottom padding on the cancel button.
    val screenHeightTop = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 100.dp
        WindowInfo.WindowType.Medium -> 100.dp
        WindowInfo.WindowType.Expanded -> 120.dp
    }

    // The value is -3.dp on Compact and -6.dp on Medium or Expanded, and it is passed into
    // LogoView.
    val offsetIcon = if (windowInfo.screenWidthInfo != WindowInfo.WindowType.Compact) -6.dp else -3.dp

    // Hands the tracking helper this screen's instance, the current lifecycle owner and the view
    // model's firebaseService.
    TrackedScreen(
        SubscriptionScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )

    // Delegating the State with "by" makes this composable recompose whenever the back stack's
    // current entry changes. That recomposition is what lets the effect below see the new route.
    val currentBackStackEntry by controller.currentBackStackEntryAsState()
    // Reload the data when coming back from the cancellation success screen
    LaunchedEffect(key1 = currentBackStackEntry?.destination?.route) {
        // The effect is keyed on the route, so it restarts once per route change. It reloads only
        // for the success screen's route; a null entry or any other route does nothing.
        if (currentBackStackEntry?.destination?.route == SuccessCancelScreen.instance.route) {
            model.loadData()
        }
    }

    // With a Unit key, this runs once when the screen enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadData()
    }

    // Box draws its children in order. The background image is drawn first, then the scrolling
    // column, and the top bar and badge row come last so they stay above the scrolled content.
    Box(modifier = Modifier.background(EnlaceTheme.colors.neutralOne)) {
        LoadBackgroundImage(false)
        // matchParentSize makes the column fill the Box without affecting the Box's own size.
        // Padding is applied before verticalScroll, so the insets stay fixed while the content
        // scrolls inside them.
        Column(
            modifier = Modifier
                .matchParentSize()
                .padding(start = screenWidthHorizontal, top = screenHeightTop, end = screenWidthHorizontal)
                .verticalScroll(rememberScrollState())
        ) {
            LogoView(modifier = Modifier.align(Alignment.CenterHorizontally), offsetIcon)

            // This slot's modifier and model.isLoading are passed to LazyComponent together. The
            // heading shows the Thanks string for missionaries and the Be string otherwise.
            LazyComponent(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 24.dp)
                    .width(130.dp)
                    .height(30.dp),
                model.isLoading,
                content = {
                    TextH3(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp),
                        text = controller.context.getString(
                            if (model.isMissionary)
                                R.string.subscription_Label_Thanks
                            else R.string.subscription_Label_Be,
                        ),
                        color = EnlaceTheme.colors.yellow,
                        fontWeight = FontWeight.W300
                    )
                }
            )

            // Unlike the heading above, this second heading line shows the same text whether or
            // not the user is a missionary.
            LazyComponent(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(200.dp)
                    .height(30.dp), model.isLoading,
                content = {
                    TextH3(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = controller.context.getString(R.string.subscription_Label_DigitalMissionary),
                        color = EnlaceTheme.colors.yellow
                    )
                }

            )

            // Subscription information card
            LazyComponent(
                Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp)),
                model.isLoading,
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .align(Alignment.CenterHorizontally)
                            .clip(RoundedCornerShape(100.dp))
                            .clearAndSetSemantics {
                                // clearAndSetSemantics drops the children's own semantics, so
                                // accessibility services read only this one description. The
                                // description is chosen by isMissionary.
                                contentDescription = if (model.isMissionary) {
                                    controller.context.getString(R.string.Subscription_Accessibility_SubcriptionCard_missionary)
                                } else {
                                    controller.context.getString(R.string.Subscription_Accessibility_SubcriptionCard)
                                }
                            }
                            .background(EnlaceTheme.colors.neutralOne.copy(alpha = if (model.isMissionary) 0.8f else 0.4f))
                            .clickable(onClick = { isBenefitsSelected = !isBenefitsSelected })
                    ) {
                        // For non-missionaries the row has no children. Only its 24.dp top padding
                        // and its 0.4-alpha background remain visible.
                        if (model.isMissionary) {
                            // Show next payment info
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                IconEnlace(
                                    itemIconApp = IconsApp.InfoIcon,
                                    fontSize = 18.sp,
                                    color = EnlaceTheme.colors.yellowTwo,
                                    modifier = Modifier.padding(vertical = 14.dp).padding(start = 16.dp, end = 4.dp)
                                )

                                TextB3(
                                    text = controller.context.getString(R.string.subscription_Label_NextPayment),
                                    color = EnlaceTheme.colors.yellowTwo
                                )
                                // The weighted spacer takes up the free width, which pushes the
                                // date text to the row's end.
                                Spacer(Modifier.weight(1f))
                                // Falls back to an empty string when model.data is null or has no
                                // date, so the row still lays out before data arrives.
                                TextB3(
                                    modifier = Modifier.padding(end = 16.dp),
                                    text = model.data?.nextPaymentDate ?: ""
                                )
                            }
                        }
                    }
                }
            )

            // Monthly or annual payment, starting from the user's current period
            val isMonthlySelected = remember(model.isMonthlyPayment) { mutableStateOf(model.isMonthlyPayment) }
            // remember is keyed on model.isMonthlyPayment. Whenever the model's value changes, the
            // local state is rebuilt from it and any local toggle is discarded. This row is not
            // wrapped in LazyComponent, so it is shown while loading too. Its clicks and semantics
            // are delegated to SwitchPlanClickAction and MissionarySemanticsDescription.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100.dp))
                    .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.4f))
                    .clickable(onClick = SwitchPlanClickAction(model, isMonthlySelected))
                    .clearAndSetSemantics(MissionarySemanticsDescription(model, controller))
            ) {
                // Each item takes half the width, and exactly one is highlighted: Month when
                // isMonthlySelected is true, Annual otherwise.
                SwitchItem(stringResource(R.string.subscription_Label_Month), isMonthlySelected.value, Modifier.weight(1f))
                SwitchItem(stringResource(R.string.subscription_Label_Annual), !isMonthlySelected.value, Modifier.weight(1f))
            }

            // Benefits title
            LazyComponent(
                Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .padding(top = screenHeightTop / 2)
                    .fillMaxWidth()
                    .height(24.dp), model.isLoading,
                content = {
                    TextH4(
                        text = controller.context.getString(
                            if (model.isMissionary)
                                R.string.subscription_Label_BenefitsAlready
                            else R.string.subscription_Label_Benefits
                        ),
                        modifier = Modifier.padding(start = 8.dp, top = 32.dp, bottom = 16.dp)
                    )
                }
            )

            // Body text about the program
            LazyComponent(
                Modifier
                    .fillMaxWidth()
                    .height(300.dp), model.isLoading,
                content = {
                    TextB1(
                        controller.context.getString(R.string.subscription_Label_Body1),
                        Modifier.padding(start = 8.dp),
                        TextAlign.Start,
                        maxLines = 100
                    )
                }
            )

            Spacer(modifier = Modifier.weight(1f))

            // Subscribe button
            LazyComponent(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 40.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp)), model.isLoading,
                content = {
                    if (!model.isMissionary) {
                        // This button is shown only when isMissionary is false, so the click first
                        // sets isMissionary to true. SubscribeClickAction(model, controller)
                        // returns a function that is invoked at once, and it runs after the flag
                        // has already been flipped.
                        GradientButton(
                            text = controller.context.getString(R.string.subscription_Label_Subscribe),
                            gradient = EnlaceTheme.gradients.communityYellow,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 40.dp, bottom = 24.dp),
                            onClick = {
                                model.isMissionary = !model.isMissionary
                                SubscribeClickAction(model, controller)()
                            },
                            contentDescription = stringResource(R.string.Subscription_Accessibility_ButtonSubscribe)
                        )
                    }
                }
            )

            // Cancel subscription button
            LazyComponent(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 24.dp)
                    .width(240.dp)
                    .height(40.dp)
                    .clip(RoundedCornerShape(20.dp)), model.isLoading,
                content = {

                    if (model.isMissionary) {
                        // This button is shown only when isMissionary is true, so the click first
                        // sets it to false and then invokes the function returned by
                        // CancelClickAction. The extra bottom padding of screenHeightTop keeps the
                        // button clear of the column's end.
                        LoadOutlinedButton(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(vertical = 24.dp)
                                .padding(bottom = screenHeightTop),
                            text = controller.context.getString(R.string.subscription_Label_Cancel),
                            maxWidth = 240.dp,
                            onClick = {
                                model.isMissionary = !model.isMissionary
                                CancelClickAction(model, controller)()
                            },
                            contentDescription = stringResource(R.string.Subscription_Accessibility_ButtonCancel),
                            textColor = EnlaceTheme.colors.white
                        )
                    }
                }
            )

            // Spacer to give it some space at the bottom.
            Spacer(Modifier.height(screenHeightTop))
        }

        // Top App Bar
        TopAppBarIconWithText(
            navController = controller,
            text = stringResource(id = R.string.subscription_Label_Title),
        )

        // Subscriber card
        Row(
            modifier = Modifier.padding(
                start = 16.dp, top = 40.dp,
                end = 16.dp
            )
        ) {
            // The weighted spacer pushes the badge to the right edge of the padded row, below the
            // top app bar area.
            Spacer(modifier = Modifier.weight(1f))
            LazyComponent(
                Modifier
                    .width(150.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(4.dp)), model.isLoading,
                content = {
                    if (model.isMissionary) {
                        // The missionary badge is a single label on the yellow community gradient,
                        // and its semantics are replaced with one description string.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(0.dp),
                            modifier = Modifier
                                .clearAndSetSemantics {
                                    contentDescription =
                                        controller.context.getString(R.string.Subscription_Accessibility_badge_basic)
                                }
                                .clip(RoundedCornerShape(4.dp))
                                .background(EnlaceTheme.gradients.communityYellow)
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            TextB2(
                                text = controller.context.getString(R.string.subscription_Label_YourCurrentPlan)
                            )
                        }
                    } else {
                        // For everyone else, the badge uses the neutral gradient and two labels: a
                        // light current-plan prefix followed by the plan name in bold. Both are
                        // read as one accessibility description.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(0.dp),
                            modifier = Modifier
                                .clearAndSetSemantics {
                                    contentDescription =
                                        controller.context.getString(R.string.Subscription_Accessibility_CurrentPlan)
                                }
                                .clip(RoundedCornerShape(4.dp))
                                .background(EnlaceTheme.gradients.neutral)
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            TextB2(
                                modifier = Modifier.padding(end = 3.dp),
                                text = controller.context.getString(R.string.subscription_Label_CurrentPlan),
                                fontWeight = FontWeight.W300
                            )
                            TextB2(
                                text = controller.context.getString(R.string.subscription_Label_BasicPlan),
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Draws a circular logo of logoSize. The shadow is applied before the circle clip, so the clip
 * does not cut the shadow off. The clip and the 2.dp white border give the circle shape, and a
 * yellow-to-transparent vertical gradient sits behind the centred icon.
 */
@Composable
private fun LogoView(
    modifier: Modifier,
    offsetIcon: Dp
) {
    Box(
        modifier = modifier
            .padding(top = 1.dp, bottom = 3.dp)
            .width(logoSize)
            .height(logoSize)
            .shadow(
                Color.Black.copy(alpha = 0.8f),
                blurRadius = 22.dp,
                offsetY = 30.dp,
                shadowRadius = 22.dp
            )
            .clip(CircleShape)
            .border(
                border = BorderStroke(2.dp, Color.White),
                shape = CircleShape
            )
            .background(Brush.verticalGradient(listOf(EnlaceTheme.colors.yellow.copy(alpha = .8f), Color.Transparent)))
    ) {
        IconEnlace(
            itemIconApp = IconsApp.DigitalMissionary,
            fontSize = 26.sp,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * A selected item is filled with the yellow community gradient. An unselected item gets a fully
 * transparent brush, so the parent row's translucent background shows through. The item's height
 * comes from the text's 14.dp vertical padding.
 */
@Composable
private fun SwitchItem(text: String, isSelected: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(100.dp))
            .background(
                if (isSelected) EnlaceTheme.gradients.communityYellow else Brush.horizontalGradient(
                    listOf(
                        Color.Transparent, Color.Transparent
                    )
                )
            )

    ) {
        TextH5(
            text = text,
            modifier = Modifier.padding(vertical = 14.dp).align(Alignment.Center)
        )
    }
}
