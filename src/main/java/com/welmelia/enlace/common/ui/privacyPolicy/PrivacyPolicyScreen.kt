/*
 * Defines the privacy policy destination as one shared screen object. Navigation reads its route
 * and deep link, and its content shows the web view in its privacy policy mode. The screen enters
 * and pops out with horizontal slides.
 */
package com.welmelia.enlace.common.ui.privacyPolicy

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
 * The private constructor makes the companion's instance the only object, so every caller sees the
 * same route values.
 */
class PrivacyPolicyScreen private constructor() : AnimationScreen() {
    override val route: String = "Privacy_Policy"

    override val title: String = "Privacy Policy"

    override val parameters: String = ""

    /**
     * Because parameters is empty, this equals route, "Privacy_Policy".
     */
    override val routeWithParameters: String = route + parameters

    override val routesDeeplink: List<String> = listOf("/privacy-policies")

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum,
    ) {
        WebViewScreen(appState.navController, OptionsWebView.PrivacyPolicy)
    }

    /**
     * Only the enter and pop-exit transitions are overridden here; the others come from
     * AnimationScreen.
     */
    override fun getEnterTransition(route: String): EnterTransition {
        return getSlideInHorizontally()
    }

    override fun getPopExitTransition(route: String): ExitTransition {
        return getSlideOutHorizontally()
    }

    companion object {
        val instance = PrivacyPolicyScreen()
    }
}
