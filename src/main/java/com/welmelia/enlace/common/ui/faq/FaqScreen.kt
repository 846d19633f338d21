/*
 * Registers the FAQ page as a single-instance screen with no route parameters, reachable through
 * the "/faq" deep link. Its content is the shared web view opened with the Faq option, and the
 * screen slides horizontally when it enters and when it is popped.
 */
package com.welmelia.enlace.common.ui.faq

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.webview.OptionsWebView
import com.welmelia.enlace.common.ui.webview.WebViewScreen

class FaqScreen private constructor(): AnimationScreen() {

    override val route = "Faq_Page"
    override val title = "Faq Screen"
    override val parameters: String = ""
    /**
     * Because parameters is empty, this is just "Faq_Page".
     */
    override val routeWithParameters: String = "$route$parameters"
    override val routesDeeplink: List<String> = listOf("/faq")

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        WebViewScreen(appState.navController, OptionsWebView.Faq)
    }

    /**
     * Only the enter and pop-exit transitions are overridden; the other transitions are inherited
     * from AnimationScreen.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return getSlideInHorizontally()
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return getSlideOutHorizontally()
    }

    companion object {
        /**
         * The private constructor makes this instance the only way to reach the screen.
         */
        val instance = FaqScreen()
    }
}
