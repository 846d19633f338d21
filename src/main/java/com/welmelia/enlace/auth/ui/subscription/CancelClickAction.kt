/*
 * Cancel click handler: logs the cancel analytics event through the view model, then navigates to
 * the route of the cancel-subscription screen.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.navigation.NavController

import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionScreen

internal class CancelClickAction(
    private val viewModel: SubscriptionViewModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        viewModel.trackEventCancel()
        navController.navigate(CancelSubscriptionScreen.instance.route)
    }
}
