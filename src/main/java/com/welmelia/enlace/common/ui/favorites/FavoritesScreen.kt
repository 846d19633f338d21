/*
 * Describes the favorites destination as one shared screen object: a fixed route and title,
 * horizontal slide transitions, a flag requiring an active session, and a Content composable that
 * renders FavoritesScreenBody with the app's navigation controller.
 */
package com.welmelia.enlace.common.ui.favorites

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class FavoritesScreen private constructor():
    AnimationScreen() {

    companion object {
        /**
         * The constructor is private, so this is the single instance callers use.
         */
        val instance = FavoritesScreen()
    }

    override val route = "Favorites_Screen"
    override val title = "Favorites Screen"
    override val parameters = ""
    /**
     * Because parameters is empty, this equals "Favorites_Screen".
     */
    override val routeWithParameters = route + parameters

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // Only the nav controller is passed on; the back stack entry and current message are not
        // used.
        FavoritesScreenBody(controller = appState.navController)
    }

    override fun getEnterTransition(route: String): EnterTransition {
        return getSlideInHorizontally()
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return getSlideOutHorizontally()
    }

    override val needSessionActive = true

}
