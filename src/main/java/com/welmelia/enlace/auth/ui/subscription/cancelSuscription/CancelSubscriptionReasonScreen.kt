/*
 * Defines the navigation destination for choosing a reason to cancel a subscription, shown as a
 * bottom sheet, whose content passes the app state's nav controller to the body composable.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor means callers reach this screen only through the companion's single
 * shared instance.
 */
class CancelSubscriptionReasonScreen private constructor() : AnimationScreen() {
    override val route: String = "Cancel_Subscription_Reason_Screen"
    override val title: String = "Cancel Reason Subscription Screen"
    override val parameters: String = ""
    override val routeWithParameters: String = route + parameters
    override val isBottomSheet: Boolean = true

    companion object {
        val instance = CancelSubscriptionReasonScreen()
    }

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // Only the nav controller is handed on.
        CancelSubscriptionReasonScreenBody(appState.navController)
    }
}
