/*
 * Defines a navigation destination, available only when a session is active, that draws
 * DigitalMissionaryScreenBody and slides in and out horizontally. Other code reaches the screen
 * through the shared instance and opens it by its route or its deep link.
 */
package com.welmelia.enlace.common.ui.digitalMissionary

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class DigitalMissionaryScreen private constructor() : AnimationScreen() {

    override val route: String = "Digital_Missionary"
    override val title: String = "Digital Missionary Screen"
    override val parameters: String = ""
    /**
     * Because parameters is empty, this is the same as route.
     */
    override val routeWithParameters: String = route + parameters
    override val needSessionActive: Boolean = true

    companion object {
        /**
         * The constructor is private, so this is the only instance; the body passes it to
         * TrackedScreen.
         */
        val instance = DigitalMissionaryScreen()
    }

    override val routesDeeplink: List<String>  = listOf(
        "/get-subscription"
    )

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        val controller = appState.navController
        // appState::shoMessage is passed as a function reference, so the body can show indicators
        // without holding appState.
        DigitalMissionaryScreenBody(controller, appState::shoMessage)
    }

    /**
     * The route argument is ignored, so every route gets the same slide-in.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return getSlideInHorizontally()
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return getSlideOutHorizontally()
    }
}
