/*
 * Defines the terms-of-use navigation destination, which shows the terms in a web view and slides
 * in and out horizontally.
 */
package com.welmelia.enlace.common.ui.terms

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.webview.OptionsWebView
import com.welmelia.enlace.common.ui.webview.WebViewScreen

/**
 * The private constructor means the only instance is the one held in the companion object.
 */
class TermsScreen private constructor(): AnimationScreen() {

    override val route: String = "Terms_Of_Use_Page"

    override val title: String = "Terms Of Use Screen"

    override val parameters: String = ""

    override val routeWithParameters: String = "$route$parameters"

    /**
     * Lets the "/terms-of-use" deep-link path open this screen.
     */
    override val routesDeeplink: List<String> = listOf("/terms-of-use")

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        // The whole screen is the shared web view, given the navigation controller and the Terms
        // option.
        WebViewScreen(appState.navController, OptionsWebView.Terms)
    }

    /**
     * Slides in horizontally whatever the route.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return getSlideInHorizontally()
    }

    /**
     * Slides out horizontally when popped, whatever the route.
     */
    override fun getPopExitTransition(route: String): ExitTransition {
        return getSlideOutHorizontally()
    }

    companion object {
        /**
         * Use this shared instance wherever this screen is needed.
         */
        val instance = TermsScreen()
    }
}
