/*
 * Defines the navigation screen for the app update view as one shared instance, reachable only
 * through the companion because the constructor is private. It supplies its route, title, empty
 * parameters and deep link path, and its Content draws UpdateAppScreenBody with the app state's
 * navigation controller.
 */
package com.welmelia.enlace.common.ui.updateApp

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class UpdateAppScreen private constructor() : AnimationScreen() {
    override val route = "Update_App_Screen"
    override val title = "Update App Screen"
    override val parameters = ""
    /**
     * With parameters empty, this is just the route, "Update_App_Screen".
     */
    override val routeWithParameters = "$route$parameters"
    override val routesDeeplink = listOf("/updateApp")
    companion object { val instance = UpdateAppScreen() }

    @Composable
    override fun Content(appState: EnlaceAppState,
                         backstackEntry: NavBackStackEntry,
                         currentMessage: IndicatorSuccessEnum) {
        UpdateAppScreenBody(controller = appState.navController)
    }
}
