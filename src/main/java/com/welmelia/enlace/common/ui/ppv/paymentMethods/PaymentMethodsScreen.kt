/*
 * Shows a payment sheet anchored to the bottom that slides in and out with showView. It stacks a
 * transparent backdrop that closes on tap, the payment form, the error, success and pending result
 * modals, a loading popup for taxes and a taxes tooltip. Flags on the view model set which modals
 * and loaders show. The back handler and the modals' close callbacks clear those flags. Hiding the
 * whole view is left to the caller through closeView, and openContent and reLoadContent are handed
 * on to the success modal.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.CustomLoading
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.ToolTipApp
import com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseScreenBody
import com.welmelia.enlace.common.ui.ppv.paymentMethods.components.PaymentMethodsBody
import com.welmelia.enlace.common.ui.ppv.pendingPurchase.PendingPurchaseScreenBody
import com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseScreenBody

import kotlinx.coroutines.delay

/**
 * action is lowercased before it is compared with this, so "Rent" or "RENT" also counts as a
 * rental for the error and success modals.
 */
private const val rent = "rent"

@Composable
fun PaymentMethodsScreen(
    model : PaymentMethodsViewModel = hiltViewModel(),
    showView : Boolean,
    navController : NavController,
    gradient : Brush,
    contentType : String,
    iconsApp : IconsApp,
    contentName : String,
    contentId : String,
    action : String,
    price : String,
    days : Int,
    reloadHome : Boolean,
    backRoute : String,
    addPaddingClip : Boolean,
    openContent : () -> Unit,
    reLoadContent : () -> Unit,
    closeView : () -> Unit
){

    // Both enter and exit ignore the measured height passed to the offset lambdas and use a fixed
    // 600 px offset over 500 ms.
    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        enter = slideInVertically(
            animationSpec = tween(500),

            initialOffsetY = { it -> 600 }
        ),
        exit = slideOutVertically(
            animationSpec = tween(500),
            targetOffsetY = { it -> 600 }
        ),
        visible = showView
    ) {

        // Each back press acts on the first matching case only, in this order: error modal, then
        // pending modal, then success. A press during a success reloads the content and closes the
        // view. With no modal open, the press just closes the view.
        BackHandler(enabled = true) {

            when {
                model.showErrorPurchase -> model.showErrorPurchase = false
                model.showPendingPurchase -> model.showPendingPurchase = false
                model.showSuccessPurchase -> {

                    reLoadContent()
                    // closeView runs only while showView is true. The handler stays composed
                    // during the 500 ms exit animation, and this check stops a press in that
                    // window from calling closeView again.
                    if (showView) {
                        closeView()
                    }

                }
                else -> {
                    if (showView) {
                        closeView()
                    }
                }
            }

        }

        // The effect restarts on every change of showView. After hiding, it waits 300 ms, which
        // falls inside the 500 ms exit animation, and then sets isLoading so the next opening
        // starts out loading. If the view reopens before the 300 ms pass, the restart cancels the
        // delay.
        LaunchedEffect(showView){
            if(showView.not()){
                delay(300)
                model.isLoading = true
            }
        }

        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter) {

            // The source is remembered so the clickable keeps the same instance across
            // recompositions. With indication set to null, a tap on the backdrop shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            // Transparent layer behind the sheet; tapping it closes the view
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    if (showView) {
                        closeView()
                    }
                }
                .background(Color.Transparent))

            // The form is declared after the backdrop, so it is drawn above it and taps on the
            // form do not reach the close handler.
            PaymentMethodsBody(
                viewModel = model,
                navController = navController,
                gradient = gradient,
                contentType = contentType,
                contentName = contentName,
                contentId = contentId,
                action = action,
                price = price,
                days = days,
                reloadHome = reloadHome,
                backRoute = backRoute,
                addPaddingClip = addPaddingClip
            )

            // Closing the error modal only clears its flag. The payment form stays open so the
            // purchase can be tried again.
            ErrorPurchaseScreenBody(
                showModal = model.showErrorPurchase,
                isRent = action.lowercase() == rent,
                addPaddingClip = addPaddingClip,
                closeModal = {
                    model.showErrorPurchase = false
                }
            )

            // Unlike the error modal, closing the success modal also hides the whole view.
            SuccessPurchaseScreenBody(
                navController = navController,
                contentId = contentId,
                contentType = contentType,
                showModal = model.showSuccessPurchase,
                isRent = action.lowercase() == rent,
                daysRent = days,
                icon = iconsApp,
                gradient = gradient,
                addPaddingClip = addPaddingClip,
                openContent = openContent,
                reLoadContent = reLoadContent,
                closeModal = {
                    model.showSuccessPurchase = false
                    closeView()
                }
            )

            // Closing the pending modal also hides the whole view, as the success modal does.
            PendingPurchaseScreenBody(
                showModal = model.showPendingPurchase,
                addPaddingClip = addPaddingClip,
                closeModal = {
                    model.showPendingPurchase = false
                    closeView()
                }
            )

            // The taxes spinner shows only after the main loading has finished, so two loaders
            // never show at once. The popup ignores back presses and outside taps, and its dismiss
            // callback does nothing, so only these two flags remove it.
            if(model.isLoadingTaxes && model.isLoading.not()){
                Popup(
                    alignment = Alignment.BottomEnd,
                    onDismissRequest = {
                    },
                    properties = PopupProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                        excludeFromSystemGesture = false
                    ),
                    content = {
                        CustomLoading(
                            modifier = Modifier.background(color = Color.Transparent),
                            iconPainter = R.drawable.lottie_loading,
                            iconId = "",
                            attributeIconId = "",
                            size = 100
                        )
                    }
                )
            }

            // The tooltip opens and closes with showToolTipTaxes on the view model.
            ToolTipApp(
                expanded = model.showToolTipTaxes,
                text = stringResource(id = R.string.SuccessPurchaseScreen_ToolTip_Taxes),
                null
            )

        }
    }

}
