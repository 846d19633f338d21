/*
 * Shows the modal that confirms a pay-per-view purchase or rental and lets the user open the
 * content, go to their contents or dismiss it. SuccessPurchaseScreenBody owns the full-screen tap
 * overlay and the slide animation. SuccessPurchaseBody wraps three user actions so that each one
 * reports an event to the view model, then calls closeModal, then opens the content or navigates.
 * SuccessPurchaseContent lays out the texts and buttons in a row on tablets and a column on
 * phones. Several texts are looked up by names built from contentType, so contentType must match
 * those resource name suffixes exactly.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BaseClipModalApp
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.util.StringUtilImpl
import unnamed.isTablet

@Composable
fun SuccessPurchaseScreenBody(
    navController: NavController,
    contentId: String,
    contentType: String,
    showModal: Boolean,
    isRent:Boolean,
    daysRent: Int,
    gradient: Brush,
    icon: IconsApp,
    addPaddingClip: Boolean,
    openContent: () -> Unit,
    reLoadContent: () -> Unit,
    closeModal: () -> Unit
){
    // Enter and exit share the same 300 ms tween, so the modal takes as long to slide out as to
    // slide in.
    val enterAnimation = slideInVertically(
        animationSpec = tween(durationMillis = 300),
        initialOffsetY = ::screenBodyEnterOffset)

    val exitAnimation  = slideOutVertically(
        animationSpec = tween(durationMillis = 300),
        targetOffsetY = ::screenBodyExitOffset)

    // When showModal turns false, AnimatedVisibility keeps the content composed until the exit
    // slide finishes, and only then removes it.
    AnimatedVisibility(
            visible = showModal,
            enter = enterAnimation,
            exit = exitAnimation
        ) {
            // The box covers the whole screen without drawing anything. Its null indication means
            // taps on the backdrop show no ripple, and the modal itself sits at the bottom centre.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent) // Overlay transparente
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The current showModal is passed in. A tap made while it is false, for
                        // example during the exit slide, neither reloads nor closes again.
                        modalClickAction(showModal, reloadAction = reLoadContent, closeModal)
                    },
                contentAlignment = Alignment.BottomCenter // Alinear en la parte inferior
            ) {
                SuccessPurchaseBody(
                    controller = navController,
                    contentId = contentId,
                    contentType = contentType,
                    isRent = isRent,
                    daysRent = daysRent,
                    gradient = gradient,
                    icon = icon,
                    addPaddingClip = addPaddingClip,
                    closeModal = closeModal,
                    openContent = openContent
                )
            }
        }
}

/**
 * The view model comes from Hilt. It supplies the service used for screen tracking and the three
 * event calls made by the actions below.
 */
@Composable
private fun SuccessPurchaseBody(
    model: SuccessPurchaseViewModel = hiltViewModel(),
    controller: NavController,
    contentId: String,
    contentType: String,
    isRent:Boolean,
    daysRent: Int,
    gradient: Brush,
    icon: IconsApp,
    addPaddingClip: Boolean,
    closeModal: () -> Unit,
    openContent: () -> Unit,
) {

    // The tracking prefix is built from contentType, so "Episode" gives "Episode_".
    TrackedScreen(
        screen = SuccessPurchaseScreen.instance,
        prefix = "${contentType}_",
        contentId = contentId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )

    // Order matters here: the event is recorded first, then the modal is hidden, then the caller
    // opens the content. This action does not navigate.
    fun openContentAction(){
        model.openContentEvent()
        closeModal()
        openContent()
    }

    fun goToMyContentsAction(){
        model.goToMyContentEvent()
        closeModal()
        // With inclusive set to false, every destination above the home route is popped and home
        // stays on top. If home is not on the back stack, nothing is popped.
        controller.popBackStack(
            route = HomeScreen.instance.route,
            inclusive = false
        )
    }

    // Runs for the "No" button and navigates exactly like goToMyContentsAction. The only
    // difference is that it reports noOpenContentEvent instead.
    fun closeModalAction(){
        model.noOpenContentEvent()
        closeModal()
        controller.popBackStack(
            route = HomeScreen.instance.route,
            inclusive = false
        )
    }

    // The local functions are passed as references, so each button click runs the full event,
    // close and navigation sequence defined above.
    SuccessPurchaseContent(
        contentType = contentType,
        isRent = isRent,
        daysRent = daysRent,
        gradient = gradient,
        icon = icon,
        addPaddingClip = addPaddingClip,
        openContent = ::openContentAction,
        goToMyContents = ::goToMyContentsAction,
        closeModal = ::closeModalAction
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
internal fun SuccessPurchaseContent(
    contentType: String,
    isRent: Boolean,
    daysRent: Int,
    gradient: Brush,
    icon: IconsApp,
    addPaddingClip: Boolean,
    openContent: () -> Unit ,
    goToMyContents: () -> Unit,
    closeModal: () -> Unit
){
    // Celular y tableta
    val context = LocalContext.current
    // remember keeps a single StringUtilImpl for as long as this content stays in composition.
    // Nothing in this file ever reassigns the state.
    val stringUtil = remember { mutableStateOf(StringUtilImpl(context)) }

    // Rent and purchase differ only in title, accessibility label and the extra days subtitle. The
    // rest of the layout is shared.
    val title = if (isRent) stringResource(R.string.SuccessPurchaseScreen_Label_Title_Rent)
                else stringResource(R.string.SuccessPurchaseScreen_Label_Title_Purchase)

    val accessibilityMyContent = if (isRent) stringResource(R.string.SuccessPurchaseScreen_Accessibility_Button_My_Content_Rent)
        else stringResource(R.string.SuccessPurchaseScreen_Accessibility_Button_My_Content_Purchase)

    // The modal frame always uses the watch gradient. The gradient parameter only styles the "Yes"
    // button.
    BaseClipModalApp(
        "",
        gradient = EnlaceTheme.gradients.watch,
        showTitle = false,
        addPaddingClip = addPaddingClip
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            IconEnlace(IconsApp.CircleChek, 56.sp, EnlaceTheme.colors.skyBlue)

            TextH3(
                text = title,
                textAlign = TextAlign.Center
            )

            // Only rentals show how long access lasts. The resource is formatted with daysRent, so
            // 180 is inserted as the number of days.
            if (isRent){
                TextB2(
                    text = stringResource(R.string.SuccessPurchaseScreen_Label_Subtitle_Purchase, daysRent),
                    textAlign = TextAlign.Center
                )
            }

            // The resource is resolved by a name built at runtime. For example, contentType
            // "Episode" looks up "SuccessPurchaseScreen_Label_Subtitle_Episode".
            TextB2(
                text = stringUtil.value.getString("SuccessPurchaseScreen_Label_Subtitle_$contentType"),
                textAlign = TextAlign.Center
            )

            // Tablets put "No" to the left of "Yes", with equal weights so both buttons share the
            // row width. Phones stack "Yes" above "No" at a fixed width of 240 dp.
            if (isTablet()) {
                Row(
                    modifier = Modifier.padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clearAndSetSemantics replaces the button's own text semantics. Screen
                    // readers announce the contentType-specific description instead of the visible
                    // label.
                    OneColorButton(
                        text = stringResource(R.string.SuccessPurchaseScreen_Button_No),
                        onClick = closeModal,
                        modifier = Modifier
                            .weight(1f)
                            .clearAndSetSemantics {
                                role = Role.Button
                                contentDescription = stringUtil.value.getString("SuccessPurchaseScreen_Accessibility_Button_No_$contentType")
                            },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = EnlaceTheme.colors.neutralSix
                        ),
                        isLoading = false
                    )
                    // The button text, like the subtitle, is resolved by name with the contentType
                    // suffix, so each content type can have its own wording.
                    GradientButton(
                        text = stringUtil.value.getString("SuccessPurchaseScreen_Button_Yes_$contentType"),
                        onClick = openContent,
                        modifier = Modifier
                            .weight(1f)
                            .clearAndSetSemantics {
                                role = Role.Button
                                contentDescription = stringUtil.value.getString("SuccessPurchaseScreen_Accessibility_Button_Yes_$contentType")
                            },
                        gradient = gradient,
                        icon = icon
                    )
                }
            }
            else {
                Column(
                    modifier = Modifier.padding(vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // Unlike the tablet buttons, the phone buttons set no custom semantics, so
                    // screen readers read their visible text.
                    GradientButton(
                        text = stringUtil.value.getString("SuccessPurchaseScreen_Button_Yes_$contentType"),
                        onClick = openContent,
                        modifier = Modifier.width(240.dp),
                        gradient = gradient,
                        icon = icon
                    )
                    OneColorButton(
                        text = stringResource(R.string.SuccessPurchaseScreen_Button_No),
                        onClick = closeModal,
                        modifier = Modifier.width(240.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = EnlaceTheme.colors.neutralSix
                        ),
                        isLoading = false
                    )
                }
            }

            // Both footer lines form one tap target. Clearing their semantics makes them a single
            // button announced with the rent or purchase label.
            Column (
                modifier = Modifier
                    .clickable(onClick = goToMyContents)
                    .clearAndSetSemantics {
                        role = Role.Button
                        contentDescription = accessibilityMyContent
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                TextB3(
                    text = stringResource(R.string.SuccessPurchaseScreen_Label_Foot),
                    textAlign = TextAlign.Center
                )

                TextB3(
                    text = stringResource(R.string.SuccessPurchaseScreen_Button_Foot),
                    textAlign = TextAlign.Center,
                    color = EnlaceTheme.colors.skyBlueThree
                )
            }
        }
    }
}

/**
 * isRent is false here, so daysRent has no effect and no days subtitle appears.
 */
@Composable
fun PreviewSuccessPurchaseContent(){
    EnlaceTheme{
        SuccessPurchaseContent(
            contentType = "Episode",
            isRent = false,
            daysRent = 180,
            gradient = EnlaceTheme.gradients.watch,
            icon = IconsApp.Video,
            addPaddingClip = false,
            openContent = { },
            goToMyContents = { },
            closeModal = { }
        )
    }
}

/**
 * isRent is true here, so this shows the rent title and the extra subtitle formatted with 180
 * days.
 */
@Composable
fun PreviewSuccessRentContent(){
    EnlaceTheme{
        SuccessPurchaseContent(
            contentType = "Episode",
            isRent = true,
            daysRent = 180,
            gradient = EnlaceTheme.gradients.watch,
            icon = IconsApp.Video,
            addPaddingClip = false,
            openContent = { },
            goToMyContents = { },
            closeModal = { }
        )
    }
}

// The modal slides in from and out to its full height below.
private fun screenBodyEnterOffset(fullHeight: Int): Int = fullHeight

/**
 * The exit slide mirrors the enter slide, moving the content down by its full height.
 */
private fun screenBodyExitOffset(fullHeight: Int): Int = fullHeight

/**
 * A tap outside the open modal reloads the content behind it and closes the modal.
 */
private fun modalClickAction(showModal: Boolean, reloadAction: () -> Unit, closeModal: () -> Unit) {
    // The guard makes a backdrop tap do nothing when the modal is not meant to be showing.
    if (!showModal) return
    reloadAction()
    closeModal()
}
