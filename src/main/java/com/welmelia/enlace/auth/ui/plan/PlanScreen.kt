/*
 * Defines the plan screen as a navigation destination with one shared instance, a fixed route with
 * no parameters, and horizontal slide animations on entry and pop exit. Its content passes the
 * app's nav controller and message callback to PlanScreenBody, which draws the screen.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor leaves instance as the only way to reach this screen.
 */
class PlanScreen private constructor() : AnimationScreen() {
    companion object {
        val instance = PlanScreen()
    }

    override val route: String get() = "Plan_Page"
    override val title: String get() = "Plan Screen"
    override val parameters: String get() = ""
    /**
     * With empty parameters, this resolves to the bare "Plan_Page".
     */
    override val routeWithParameters: String get() = "$route$parameters"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        PlanScreenBody(appState.navController, appState::shoMessage)
    }

    override fun getEnterTransition(route: String): EnterTransition? {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition? {
        return slideOutHorizontally
    }
}
