/*
 * Defines the login destination as one shared screen object. It supplies the route strings,
 * renders the login body with the app state's NavController, and slides horizontally when entering
 * and on pop exit.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class LoginScreen private constructor() : AnimationScreen() {
    override val route = "Login_Page"
    override val title = "Login Screen"
    override val parameters = ""
    /**
     * Equals "Login_Page" because parameters is empty; it is declared after both parts, so they
     * are already set when it is computed.
     */
    override val routeWithParameters = route + parameters

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        // backstackEntry and currentMessage are not used by this screen.
        LoginScreenBody(appState.navController)
    }


    override fun getEnterTransition(route: String): EnterTransition? {
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition? {
        return slideOutHorizontally
    }

    companion object {
        val instance = LoginScreen()
    }
}
