/*
 * Describes the home destination as one shared screen object. It is a tab in the bottom bar with
 * the home icons and the "INICIO" label, is listed under the deep link "/", needs an active
 * session and fades in. Its Content draws HomeScreenBody.
 */
package com.welmelia.enlace.common.ui.home

import androidx.compose.animation.EnterTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class HomeScreen private constructor(): AnimationScreen() {

    companion object {
        val instance = HomeScreen()
    }

    override val route = "Home_Page"
    override val title = "Home Screen"
    override val routesDeeplink: List<String> = listOf("/")
    override val needSessionActive = true
    override val showBottomPrayer = true
    override val isTabBar: Boolean = true
    override val showBottomBar: Boolean = true
    override val iconEnlaceBar: IconsApp = IconsApp.Home
    override val iconEnlaceSelectedBar: IconsApp = IconsApp.HomeSelected
    override val descriptionBottomBar = "INICIO"
    /**
     * parameters is not set here, so the full route is "Home_Page" followed by whatever the base
     * class supplies.
     */
    override val routeWithParameters = route + parameters

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // Unlike favorites, the whole app state, the back stack entry and the current message are
        // passed through.
        HomeScreenBody(
            appState = appState,
            fromStack = backstackEntry,
            currentMessage = currentMessage
        )
    }

    /**
     * Only the enter transition is overridden here, and the route argument is ignored.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return getFadeInScreen()
    }

}
