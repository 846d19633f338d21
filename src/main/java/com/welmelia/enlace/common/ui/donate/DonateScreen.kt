/*
 * Describes the donate destination for navigation through one shared instance: its route, the
 * deeplink path that opens it, a need for an active session and horizontal slide animations. Its
 * content draws DonateScreenBody with the app's nav controller.
 */
package com.welmelia.enlace.common.ui.donate

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor means callers use instance, so this destination is built once.
 */
class DonateScreen private constructor(): AnimationScreen() {

    override val route: String = "Donate_Page"
    override val title: String = "Donate Screen"
    override val parameters: String = ""
    /**
     * parameters is empty, so this equals route, Donate_Page.
     */
    override val routeWithParameters: String = "${route}${parameters}"
    override val needSessionActive: Boolean = true
    override val routesDeeplink: List<String> = listOf(
        "/ofrendar"
    )

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        DonateScreenBody(appState.navController)
    }

    /**
     * Slides in on entry and slides out when popped, using inherited helpers.
     */
    override fun getEnterTransition(route: String): EnterTransition = getSlideInHorizontally()

    override fun getPopExitTransition(route: String): ExitTransition = getSlideOutHorizontally()

    companion object {
        val instance = DonateScreen()
    }
}
