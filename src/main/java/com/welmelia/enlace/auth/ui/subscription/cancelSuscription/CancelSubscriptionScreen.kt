/*
 * Declares the cancel-subscription destination as one shared instance that opens as a bottom
 * sheet, with a fixed route and no parameters. Its Content passes the app state's navigation
 * controller to CancelSubscriptionScreenBody, which builds the whole view.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor leaves the companion's instance as the only object of this screen.
 */
class CancelSubscriptionScreen private constructor() : AnimationScreen() {
    companion object {
        val instance = CancelSubscriptionScreen()
    }

    override val route: String = "Cancel_Subscription_Screen"
    override val title: String = "Cancel Subscription Screen"
    override val parameters: String = ""
    /**
     * Because parameters is empty, this is exactly the route string.
     */
    override val routeWithParameters: String
        get() = route + parameters
    override val isBottomSheet: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        CancelSubscriptionScreenBody(controller = appState.navController)
    }
}
