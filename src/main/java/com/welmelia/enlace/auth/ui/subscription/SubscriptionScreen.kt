/*
 * Registers the subscription screen as a navigation destination. A single shared instance supplies
 * its route, title and session requirement, and renders SubscriptionScreenBody with the app's
 * NavController. Of the transitions, only enter (slide in horizontally) and pop exit (slide out
 * horizontally) are overridden here.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor makes instance the only object, so every route lookup uses the same
 * screen.
 */
class SubscriptionScreen private constructor() : AnimationScreen() {
    override val route = "Subscription_Screen"
    override val title = "Subscription Screen"

    override val parameters: String = ""
    override val routeWithParameters: String = "$route$parameters"

    /**
     * Marks the screen as requiring an active session.
     */
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        SubscriptionScreenBody(
            controller = appState.navController
        )
    }

    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    companion object {
        val instance = SubscriptionScreen()
    }
}
