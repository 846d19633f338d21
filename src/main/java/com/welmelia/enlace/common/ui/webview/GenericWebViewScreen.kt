/*
 * Navigation destination that shows any web address in WebViewApp. The address travels as the
 * single string argument urlWebview of the route Generic_WebView/{urlWebview}. Content reads it
 * back, using an empty string when it is absent, reports the screen and url through TrackedScreen,
 * and hands the url and the view model's FirebaseService to WebViewApp. The private constructor
 * leaves the companion's instance as the only object.
 */
package com.welmelia.enlace.common.ui.webview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

/**
 * Any web address (URL-encoded in the route), e.g. a deep link that no screen handles.
 */
class GenericWebViewScreen private constructor() : AnimationScreen() {

    override val route: String = "Generic_WebView"
    override val title: String = "Generic WebView"
    override val parameters: String = "/{urlWebview}"
    override val routeWithParameters: String = "$route$parameters"
    override val argumentsNavGraph = listOf(navArgument("urlWebview") { type = NavType.StringType })

    /**
     * Inserts urlWebview as given, so the caller must encode it; an unencoded slash would split
     * the value across path segments and miss the route.
     */
    fun getRuteWithParameters(urlWebview: String) = "$route/$urlWebview"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // Navigation hands the argument back already decoded.
        val url = backstackEntry.arguments?.getString("urlWebview") ?: ""
        val model = hiltViewModel<WebViewViewModel>()
        TrackedScreen(screen = this, webUrl = url, firebaseService = model.firebaseService)
        WebViewApp(
            url = url,
            navController = appState.navController,
            firebaseService = model.firebaseService
        )
    }

    override fun getEnterTransition(route: String) = getSlideInHorizontally()

    override fun getPopExitTransition(route: String) = getSlideOutHorizontally()

    companion object {
        val instance = GenericWebViewScreen()
    }
}
