/*
 * Defines the register-user destination for animated navigation. A single shared instance supplies
 * the route and renders the registration body with the app's nav controller. It slides
 * horizontally on entry and on pop exit.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor leaves instance as the only object of this type.
 */
class RegisterUserScreen private constructor() : AnimationScreen() {

    override val route: String = "Register_User_Page"
    override val title: String = "Register User Screen"
    override val parameters: String = ""

    /**
     * This is evaluated at construction, and with empty parameters it equals "Register_User_Page".
     */
    override val routeWithParameters: String = route + parameters

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // The body receives only the nav controller taken from appState.
        RegisterUserScreenBody(
            controller = appState.navController
        )
    }

    /**
     * Returns the same inherited slide for every route.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return slideOutHorizontally
    }

    companion object {
        val instance = RegisterUserScreen()
    }
}
