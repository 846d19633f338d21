/*
 * Defines the profile menu destination, reached only through its shared instance and marked as
 * needing an active session. Content passes just the nav controller to ProfileMenuScreenBody.
 * Entering the screen slides in horizontally, and popping it slides out horizontally, whatever the
 * other route is.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class ProfileMenuScreen private constructor() : AnimationScreen() {
    override val route: String
        get() = "Profile_Menu"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum // Devuelve un mensaje de estado acutal (Exitoso/Error)
    ) {
        // backstackEntry and currentMessage are not used by this screen.
        ProfileMenuScreenBody(controller = appState.navController)
    }

    override val title = "Profile Screen"
    override val parameters = ""
    override val routeWithParameters = "$route$parameters"
    override val needSessionActive = true

    override fun getEnterTransition(route: String): EnterTransition? {
        // The route argument is ignored, so every origin gets the same slide-in.
        return slideInHorizontally
    }

    override fun getPopExitTransition(route: String): ExitTransition? {
        // The route argument is ignored here too, so popping back to any screen uses the same
        // slide-out.
        return slideOutHorizontally
    }

    companion object{
        val instance = ProfileMenuScreen()
    }
}
