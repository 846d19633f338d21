/*
 * Defines the pre-login navigation destination, reached through the single shared instance because
 * the constructor is private. Content gives PreLoginScreenBody the app's nav controller, the
 * current back stack entry and a callback that routes through navigateToBottomBarRoute. The enter
 * transition is a fade only when arriving from the launch screen.
 */
package com.welmelia.enlace.auth.ui.prelogin

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.launch.LaunchScreen

class PreLoginScreen private constructor() : AnimationScreen() {
    override val route: String
        get() = "Pre_Login_Page"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum // Devuelve un mensaje de estado acutal (Exitoso/Error)
    ) {
        PreLoginScreenBody(
            navController = appState.navController,
            fromStack = backstackEntry,
            navigateToRoute = { route -> appState.navigateToBottomBarRoute(route) })
    }

    override val title = "PreLogin Screen"
    override val parameters = ""
    /**
     * Because parameters is empty, this resolves to "Pre_Login_Page", the same as route.
     */
    override val routeWithParameters = "$route$parameters"

    override fun getEnterTransition(route: String): EnterTransition? {
        // Only the launch screen's route gets the 300 ms fade; any other origin returns null here.
        return if (route == LaunchScreen.instance.route) {
            fadeIn(
                animationSpec = tween(
                    300, easing = LinearOutSlowInEasing
                )
            )
        } else {
            null
        }
    }

    companion object {
        val instance = PreLoginScreen()
    }
}
