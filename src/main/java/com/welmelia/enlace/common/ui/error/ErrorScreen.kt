/*
 * Defines the error page as a navigation destination, reached by a route with an optional
 * errorCode query argument or by the "/error/{errorCode}" deep link. Content reads that argument
 * from the back stack entry and passes it, with the nav controller, to ErrorScreenBody.
 */
package com.welmelia.enlace.common.ui.error

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class ErrorScreen private constructor(): AnimationScreen() {

    override val route = "Error_Screen"
    override val title = "Error Screen"
    override val parameters: String = "?errorCode={errorCode}"
    override val routeWithParameters: String = "$route$parameters"

    override val routesDeeplink: List<String> = listOf("/error/{errorCode}")

    /**
     * Fills the errorCode slot of routeWithParameters; for example, idError "404" gives
     * "Error_Screen?errorCode=404".
     */
    fun getRuteWithParameters(idError: String) = "$route?errorCode=${idError}"
    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        val navController = appState.navController
        // Falls back to "0" when the entry has no arguments or no errorCode key.
        var errorCode = backstackEntry.arguments?.getString("errorCode") ?: "0"
        ErrorScreenBody(navController, errorCode)
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = ErrorScreen()
    }
}
