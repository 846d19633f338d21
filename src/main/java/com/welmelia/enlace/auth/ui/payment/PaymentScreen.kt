/*
 * Defines the navigation destination for the payment page, whose route carries a minimum amount.
 * The nav host matches routeWithParameters, Content reads the amount back out, and
 * getRuteWithParameters builds concrete routes to this page.
 */
package com.welmelia.enlace.auth.ui.payment

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class PaymentScreen private constructor() : AnimationScreen() {
    override val route: String = "Payment_Page"
    override val title: String = "Payment Screen"
    override val parameters: String = "/{minimumAmount}"
    override val routeWithParameters = route + parameters

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        val navController = appState.navController
        // A missing argument or bundle falls back to "0", so the body always receives a string.
        val minimumAmount = backstackEntry.arguments?.getString("minimumAmount") ?: "0"

        PaymentScreenBody(
            navController = navController,
            minimumAmount = minimumAmount,
            showMessage = appState::shoMessage,
        )
    }

    /**
     * For example, "150" yields "Payment_Page/150", which matches the "{minimumAmount}" slot in
     * routeWithParameters.
     */
    fun getRuteWithParameters(minimumAmount: String): String {
        return "$route/$minimumAmount"
    }

    override fun getEnterTransition(route: String): EnterTransition? {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition? {
        return slideOutHorizontally
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance: PaymentScreen = PaymentScreen()
    }
}
