/*
 * Registers the search page as a navigation destination: the object supplies its route, deep link
 * and session requirement, and Content hands drawing to SearchScreenBody with the app's nav
 * controller and bottom-bar navigation callback. Entering slides in horizontally and popping
 * slides out.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * The search of contents, people and Bible verses (shown when the flag NewSearchEnable is on).
 */
class SearchScreen private constructor() : AnimationScreen() {

    override val route: String = "Search_Page"
    override val title: String = "Search Screen"
    override val parameters: String = ""
    /**
     * With parameters empty, this resolves to "Search_Page".
     */
    override val routeWithParameters: String = "$route$parameters"
    override val routesDeeplink: List<String> = listOf("/search-v2")
    override val needSessionActive: Boolean = true

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // A bound method reference lets the body switch bottom-bar tabs through appState.
        SearchScreenBody(appState.navController, appState::navigateToBottomBarRoute)
    }

    override fun getEnterTransition(route: String) = getSlideInHorizontally()

    override fun getPopExitTransition(route: String) = getSlideOutHorizontally()

    companion object {
        // The constructor is private, so other code reaches the screen through this shared
        // instance.
        val instance = SearchScreen()
    }
}
