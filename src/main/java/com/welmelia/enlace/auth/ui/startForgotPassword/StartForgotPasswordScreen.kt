/*
 * Defines a navigation screen for starting the forgot-password flow, used through one shared
 * instance. Its route has no parameters. Content hands the app state's nav controller to
 * StartForgotPasswordScreenBody. The screen slides in horizontally on enter and slides out
 * horizontally on pop exit.
 */
package com.welmelia.enlace.auth.ui.startForgotPassword

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor leaves the companion's instance as the only object of this screen.
 */
class StartForgotPasswordScreen private constructor() : AnimationScreen() {

    override val route: String = "Start_Forgot_Password_Page"
    override val title: String = "Start Forgot Password Screen"
    override val parameters: String = ""
    /**
     * Because parameters is empty, this is the same string as route.
     */
    override val routeWithParameters: String = route + parameters

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // Only the nav controller is passed on; backstackEntry and currentMessage are not used.
        StartForgotPasswordScreenBody(appState.navController)
    }

    /**
     * The route argument is ignored, so every route gets the same slide-in.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    companion object {
        val instance = StartForgotPasswordScreen()
    }
}
