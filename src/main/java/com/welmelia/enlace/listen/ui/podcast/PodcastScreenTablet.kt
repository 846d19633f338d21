/*
 * Registers the tablet podcast detail as a navigation screen with a single instance. It declares
 * the route with its id query parameter, two deep links and the need for an active session.
 * Content reads the id from the back stack entry and renders PodcastScreenTabletBody.
 */
package com.welmelia.enlace.listen.ui.podcast

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

/**
 * Tablet variant of the podcast screen: its own route and deep links, shown as a dialog.
 */
class PodcastScreenTablet private constructor() : AnimationScreen() {
    override val route = "Tablet_Detail_Podcast"
    override val title = "Podcast Screen"
    override val parameters = "?id={id}"
    /**
     * Together these make the pattern "Tablet_Detail_Podcast?id={id}".
     */
    override val routeWithParameters = "$route$parameters"
    override val routesDeeplink = listOf("/tablet/podcast/{id}", "/tablet/home/podcast/{id}")
    override val needSessionActive = true
    override val isDialog = true

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        // A missing id argument becomes an empty string instead of failing.
        val id = backstackEntry.arguments?.getString("id") ?: ""
        PodcastScreenTabletBody(appState.navController, id)
    }

    companion object {
        /**
         * With the constructor private, this instance is the only way to reach the screen.
         */
        val instance = PodcastScreenTablet()
    }
}
