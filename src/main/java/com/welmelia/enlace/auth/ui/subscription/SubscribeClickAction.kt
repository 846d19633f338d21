/*
 * Subscribe click handler: logs the subscribe event, then navigates to the payment screen with the
 * view model's current price built into the route.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.navigation.NavController

import com.welmelia.enlace.auth.ui.payment.PaymentScreen

internal class SubscribeClickAction(
    private val viewModel: SubscriptionViewModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        viewModel.trackEventSubscribe()
        navController.navigate(PaymentScreen.instance.getRuteWithParameters(viewModel.price))
    }
}
