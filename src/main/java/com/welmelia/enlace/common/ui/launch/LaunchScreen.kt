/*
 * Launch destination whose single shared instance provides its route and title, shrinks away over
 * 200 ms when left, and draws the launch body with the app state's navigation controller.
 */
package com.welmelia.enlace.common.ui.launch

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.SimpleScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor leaves instance as the only way to get this screen.
 */
class LaunchScreen private constructor() : SimpleScreen() {
    override val route = "Launch_Page"

    override val title: String = "Launch Screen"

    /**
     * The route argument is ignored, so every exit uses the same scale-out.
     */
    override fun getExitTransition(route: String): ExitTransition {
        return scaleOut(
            animationSpec = tween(200)
        )
    }

    companion object {
        val instance: LaunchScreen = LaunchScreen()
    }

    /**
     * Parameters comes from SimpleScreen, since this class does not override it.
     */
    override val routeWithParameters: String = "$route$parameters"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        LaunchScreenBody(navController = appState.navController)
    }
}
