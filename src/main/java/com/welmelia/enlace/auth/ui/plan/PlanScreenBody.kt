/*
 * Shows the plan selection screen: a cropped background with a vertical list of plan cards from
 * PlanViewModel, and navigation to home or payment driven by flags on that model. PlanScreenBody
 * starts loading, blocks system back, and reacts to goToHome, goToPayment and the error state.
 * LoadContentPlanScreen and LoadPlans lay out the cards. PlanCard draws one plan and keeps its own
 * expand flag, which it drops whenever another plan becomes model.itemsSelected. Card taps and
 * button taps both go through ControlClickImpl.instance.clickOnce.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.material.ExperimentalMaterialApi
import android.graphics.Color as AndroidColor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.payment.PaymentScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.util.ControlClickImpl

/**
 * The view model defaults to the Hilt-provided instance, so callers normally pass only the
 * controller and the message callback.
 */
@Composable
fun PlanScreenBody(
    controller: NavController,
    showMessage: (IndicatorSuccessEnum) -> Unit,
    model: PlanViewModel = hiltViewModel()
) {
    // Reports this screen to TrackedScreen with the current lifecycle owner and the model's
    // firebaseService.
    TrackedScreen(
        screen = PlanScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )

    // An enabled handler with an empty body consumes system back presses, so back cannot leave
    // this screen.
    BackHandler(true) {}
    // Keyed on Unit, the load runs once when this composable enters composition, not on every
    // recomposition; 2000 is passed straight to loadData.
    LaunchedEffect(Unit) {
        model.loadData(2000)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadContentPlanScreen(model, controller)
    }

    // popUpTo(0) clears the whole back stack before home opens, and launchSingleTop avoids
    // stacking a second home entry; the CreateAccount message is sent after navigate returns.
    if (model.goToHome) {
        LaunchedEffect(Unit) {
            controller.navigate(HomeScreen.instance.route) {
                popUpTo(0)
                launchSingleTop = true
            }
            showMessage(IndicatorSuccessEnum.CreateAccount)
        }
    }

    if (model.goToPayment) {

        LaunchedEffect(Unit) {
            // The payment route carries model.price as a parameter, read at the moment the effect
            // runs.
            val rute = PaymentScreen.instance.getRuteWithParameters(model.price)
            controller.navigate(rute)
        }

        // Clears the flag during this composition so later recompositions do not enter this branch
        // again.
        model.goToPayment = false
    }

    // The trailing lambda resets the error state to Ok with an empty errorId.
    ShowError(model.enumResultRepo, model.errorId, controller) {
        model.enumResultRepo = EnumResultRepo.Ok
        model.errorId = ""
    }
}

@Composable
private fun LoadContentPlanScreen(model: PlanViewModel, controller: NavController) {
    // Drawn first inside the caller's Box, so it sits under the list; Crop fills the screen and
    // may cut the image edges.
    Image(
        painter = painterResource(R.drawable.background),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )

    // All plans sit in a single lazy item, so the cards are composed together rather than one lazy
    // item per plan.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
            .padding(top = 60.dp)
    ) {
        item {
            LoadPlans(model, controller)
        }
    }
}

@Composable
fun LoadPlans(
    model: PlanViewModel,
    controller: NavController) {

    // One PlanCard per entry, in listData order; an empty list leaves only the background.
    for (item in model.listData) {
        PlanCard(model, item, controller)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PlanCard(
    model: PlanViewModel,
    item: GetPlansResponse,
    controller: NavController) {

    // The state object is kept apart from the delegated var so it can be handed to
    // PlanCardExpandClick below.
    val expandState = remember { mutableStateOf(false) }
    var expand by expandState
    // Collapses this card when another plan is selected: card A is expanded, the user taps card B,
    // itemsSelected becomes B's id, and on A's next composition expand turns false.
    if (expand) {
        expand = model.itemsSelected == item.id
    }

    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // parseColor throws IllegalArgumentException for color strings it cannot read, so
        // item.color must be in a form such as #RRGGBB; the same color is used for the price, the
        // detail text and the button.
        val border = BorderStroke(2.dp, Color(AndroidColor.parseColor(item.color)))
        // The zero-duration tween in animateContentSize makes size changes apply at once instead
        // of animating.
        Card(
            onClick = {
                ControlClickImpl.instance.clickOnce {
                    // Toggles this card and marks it selected, which makes any other expanded card
                    // collapse through the check above.
                    expand = !expand
                    model.itemsSelected = item.id
                }
            },
            modifier = Modifier.fillMaxSize()
                .padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 34.dp)
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = 0,
                        delayMillis = 0
                    )
                ),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = EnlaceTheme.colors.hoverOne,
            border = border,
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(start = 16.dp, top = 8.dp, bottom = 25.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LoadTextH6(text = item.plans,
                    modifier = Modifier.padding(top = 16.dp))
                LoadTextH3(item.title, textAlign = TextAlign.Justify)

                // An empty price string shows the free label instead of the formatted price.
                if (item.price.isNotEmpty()) {
                    val price = stringResource(R.string.price, item.price)
                    Text(
                        text = price,
                        color = Color(AndroidColor.parseColor(item.color)),
                        modifier = Modifier
                            .padding(top = 7.dp)
                            .semantics(false) {
                                contentDescription = price
                            },
                        textAlign = TextAlign.Justify
                    )
                } else {
                    val free = stringResource(R.string.free)
                    Text(
                        text = free,
                        color = Color(AndroidColor.parseColor(item.color)),
                        modifier = Modifier.padding(top = 7.dp)
                            .semantics(false) {
                                contentDescription = free
                            },
                        textAlign = TextAlign.Justify
                    )
                }

                // An expanded card shows the title a second time, below the price.
                AnimatedVisibility(visible = expand) {
                    Text(
                        text = item.title,
                        color = Color(AndroidColor.parseColor(item.color)),
                        textAlign = TextAlign.Justify
                    )
                }
            }
        }

        // Aligned to the box's bottom end so it overlaps the card's 34dp bottom padding; the event
        // receives the MutableState itself, not its current value.
        Button(
            onClick = {
                ControlClickImpl.instance.clickOnce(event = PlanCardExpandClick(expandState, model, item))
            },
            shape = RoundedCornerShape(20.dp),
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 50.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(AndroidColor.parseColor(item.color)))
        ) {
            // The label follows the same expand flag: the plan's buttonDescription when expanded,
            // the more-info string otherwise.
            if (expand) {
                Text(
                    text = item.buttonDescription, color = EnlaceTheme.colors.white,
                    style = EnlaceTheme.typography.button,
                    modifier = Modifier
                        .padding(start = 23.dp, end = 23.dp)
                        .semantics(false) {
                            contentDescription = item.buttonDescription
                        }
                )
            } else {
                val moreInfo = stringResource(R.string.more_info)
                Text(
                    text = moreInfo, color = EnlaceTheme.colors.white,
                    style = EnlaceTheme.typography.button,
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp)
                        .semantics(false) {
                            contentDescription = moreInfo
                        }
                )
            }
        }
    }
}
