/*
 * Defines the community tab destination as a single instance. It sets the route, the deep link,
 * the bottom-bar icons and label, and a session requirement. Its body is handed off to
 * CommunityScreenBody along with the app's nav controller.
 */
package com.welmelia.enlace.community.ui.communityProductsServices

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The private constructor means the companion's instance is the only object, so every screen list
 * refers to the same one.
 */
class CommunityScreen private constructor(): AnimationScreen() {
    override val route = "Community_Page"
    override val title = "Community Screen"
    override val routesDeeplink = listOf("/community")
    override val needSessionActive = true
    override val isTabBar = true
    override val showBottomBar: Boolean = true
    override val iconEnlaceBar: IconsApp = IconsApp.Community
    override val iconEnlaceSelectedBar: IconsApp = IconsApp.CommunitySelected
    override val descriptionBottomBar: String = "COMUNIDAD"
    /**
     * Kotlin runs property initialisers in declaration order, so this must stay below route;
     * placed above it, route would still be null when it is concatenated.
     */
    override val routeWithParameters: String = route + parameters

    companion object {
        val instance = CommunityScreen()
    }

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        CommunityScreenBody(appState.navController)
    }

    /**
     * Only the enter and pop-exit transitions are overridden here: entering fades in and popping
     * slides out horizontally.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        // Default transition
        return fadeInScreen
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        // Default transition
        return slideOutHorizontally
    }
}
