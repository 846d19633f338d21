/*
 * Defines the navigation destination shown for the internet connection state, whose Content draws
 * ConnectionInternetScreenBody with the app's NavController. The private constructor leaves the
 * companion's instance as the only object of this screen.
 */
package com.welmelia.enlace.common.ui.connection

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class ConnectionInternetScreen private constructor(): AnimationScreen() {

    override val route: String = "Connection_Internet"

    override val title: String = "Connection Internet Screen"

    /**
     * Empty, so routeWithParameters equals the route, "Connection_Internet".
     */
    override val parameters: String = ""

    override val routeWithParameters: String = "$route$parameters"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        ConnectionInternetScreenBody(appState.navController)
    }

    companion object {
        val instance = ConnectionInternetScreen()
    }
}
