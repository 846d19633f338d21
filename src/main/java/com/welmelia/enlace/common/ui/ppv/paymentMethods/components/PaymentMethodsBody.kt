/*
 * Runs the payment step for renting or buying one piece of content. It feeds the screen's
 * parameters into PaymentMethodsViewModel and draws the UI from that view model's state.
 * PaymentMethodsBody copies the parameters into the view model once, then shows the price summary,
 * the method list and the action buttons inside a clipped modal. The continue button in
 * BottomInfoView calls purchaseContent, which sends Google Pay selections through
 * purchaseContentService callbacks and every other method through payContent. Once the view model
 * reports success, an event is posted that refreshes either home and the user or only this
 * content's pay-per-view state.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods.components

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.common.ui.common.BaseClipModalApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.LoadOutlinedButton
import com.welmelia.enlace.common.ui.ppv.PpvScreen
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.eventBus.events.HomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every rent-or-purchase decision compares this against the lowercased action, so "Rent" or "RENT"
 * also count as rent.
 */
private const val rent = "rent"

@Composable
fun PaymentMethodsBody(
    viewModel: PaymentMethodsViewModel,
    navController: NavController,
    gradient: Brush,
    contentType: String,
    contentName: String,
    contentId: String,
    action: String,
    price: String,
    days: Int,
    reloadHome: Boolean,
    backRoute: String,
    addPaddingClip: Boolean,
) {

    TrackedScreen(
        screen = PaymentMethodsScreen.instance as ScreenApp,
        firebaseService = viewModel.firebaseService,
        lifecycleOwner = LocalLifecycleOwner.current
    )

    // Keyed on Unit, so it runs once while this composable stays in composition. All fields are
    // assigned before checkContent and loadData are called, and checkContent reads the contentId
    // set just above.
    LaunchedEffect(key1 = Unit) {
        viewModel.contentId = contentId
        viewModel.contentType = contentType
        viewModel.action = action
        viewModel.price = price.toDouble()
        viewModel.contentName = contentName
        viewModel.showGooglePayOption = viewModel.purchaseContentService.checkContent(
            viewModel.contentId,
            action.lowercase() == rent
        )
        viewModel.loadData()
    }

    // Relaunches each time showSuccessPurchase changes. Only a true value posts an event, so
    // resetting the flag to false posts nothing.
    LaunchedEffect(key1 = viewModel.showSuccessPurchase) {
        if (viewModel.showSuccessPurchase) {
            // With reloadHome true, home and the user are refreshed as a whole. Otherwise only
            // this content is updated, using its id, the rent flag and the rented days.
            if (reloadHome) {
                val homeViewEvent = UpdateHomeViewAndUser()
                val event = HomeViewAndUser(true)
                homeViewEvent.updateHomeViewAndUserEvent(event)
            } else {
                val homeViewEvent = UpdateContentPPVHandler()
                val event =
                    UpdateContentPPV(viewModel.contentId, viewModel.action.lowercase() == rent, days)
                homeViewEvent.updateContentPPVEvent(event)
            }
        }
    }

    BaseClipModalApp(
        title = stringResource(
            if (action.lowercase() == rent)
                R.string.PaymentMethodsScreen_Label_Rent
            else
                R.string.PaymentMethodsScreen_Label_Purchase
        ),
        gradient = gradient,
        addPaddingClip = addPaddingClip
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // The displayed price is the raw parameter string, not the parsed double. Taxes fall
            // back to "0.0" when either taxes or totalTax is null.
            TopInfoPaymentView(
                gradient = gradient,
                isLoading = viewModel.isLoading,
                price = price,
                taxes = viewModel.taxes?.totalTax?.toString() ?: "0.0",
                total = viewModel.totalPrice.toString(),
            )

            PaymentInformationView(viewModel)

            BottomInfoView(
                viewModel = viewModel,
                brush = gradient,
                days = days,
                reloadHome = reloadHome,
                backRoute = backRoute,
                controller = navController
            )
        }
    }
}

@Composable
private fun BottomInfoView(
    viewModel: PaymentMethodsViewModel,
    brush: Brush,
    days: Int,
    reloadHome: Boolean,
    backRoute: String,
    controller: NavController
) {
    // The context is captured here because the semantics block and the click handler below run
    // outside composable scope.
    val carContext = LocalContext.current
    // This scope is tied to the composition, so leaving the screen cancels any purchase coroutine
    // launched from it.
    val coroutineScope = rememberCoroutineScope()
    LazyComponent(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .padding(top = 24.dp),
        loading = viewModel.isLoading
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The button is enabled only when a method is selected and its card is not expired.
            // With nothing selected, the elvis gives true, and negating it disables the button.
            LoadAnimatedButton(
                text = stringResource(id = R.string.PaymentMethodsScreen_Button_Continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the button's own text for accessibility
                        // services with this description.
                        contentDescription =
                            carContext.getString(R.string.PaymentMethods_Accessibility_Pay)
                    },
                onClick = {
                    purchaseContent(
                        viewModel = viewModel,
                        scope = coroutineScope,
                        context = carContext
                    )
                },
                isLoading = viewModel.isLoadingTaxes,
                enabled = !(viewModel.itemSelected?.isExpiredCard ?: true),
                brush = brush
            )

            // Sends the add-method event and then navigates to the pay-per-view route, rebuilt
            // from the view model's values. The price is sent as Double.toString, so "10" goes out
            // as "10.0". backRoute is Uri-encoded so that characters such as slashes survive
            // inside the route.
            LoadOutlinedButton(
                text = stringResource(R.string.PaymentMethodsScreen_Button_Add),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clearAndSetSemantics {
                        contentDescription =
                            carContext.getString(R.string.PaymentMethods_Accessibility_Add_Payment)
                    },
                onClick = {
                    viewModel.addNewMethodEvent()
                    controller.navigate(
                        route = PpvScreen.instance.getRuteWithParameters(
                            contentType = viewModel.contentType,
                            contentId = viewModel.contentId,
                            action = viewModel.action,
                            price = viewModel.price.toString(),
                            days = days.toString(),
                            reloadHome = reloadHome,
                            backRoute = Uri.encode(backRoute)
                        )
                    )
                },
                textColor = Color.White
            )
        }
    }
}

/**
 * Records the selection event first, then branches on the selected method's provider.
 */
private fun purchaseContent(
    viewModel: PaymentMethodsViewModel,
    scope: CoroutineScope,
    context: Context
) {
    viewModel.selectMethodEvent()

    // Only a selection whose provider equals viewModel.googlePay takes the external purchase flow.
    if (viewModel.itemSelected?.provider == viewModel.googlePay) {
        // All three callbacks are assigned before the purchase is launched, so the service's
        // outcome reaches this view model. Each tap overwrites whatever callbacks were set before.
        viewModel.purchaseContentService.actionError = {
            viewModel.showErrorPurchase = true
        }
        // orderId and token are stored before sendGooglePay is called, so that call sees the
        // values from this purchase.
        viewModel.purchaseContentService.actionSuccess = { orderId, token ->
            viewModel.orderId = orderId
            viewModel.token = token
            viewModel.sendGooglePay()
        }
        viewModel.purchaseContentService.actionPending = {
            viewModel.showPendingPurchase = true
        }
        // The rent flag is worked out the same way as in the title and the success event, so all
        // three stay consistent.
        scope.launch {
            viewModel.purchaseContentService.purchaseContent(
                context,
                viewModel.contentId,
                viewModel.action.lowercase() == rent
            )
        }
    } else {
        // Any provider other than Google Pay is paid through the view model's own payContent.
        viewModel.payContent()
    }
}
