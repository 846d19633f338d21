/*
 * Declares the Bible tab as a navigation screen and renders it. Content takes the optional
 * searchTerm argument and hands it to BibleScreenBody. That body logs the screen view, asks
 * BibleViewModel to build the web address from the term, and shows the address in WebViewApp with
 * no top bar. The view model's url state is what the web view loads.
 */
package com.welmelia.enlace.read.ui.bible

import androidx.compose.animation.EnterTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

class BibleScreen private constructor() : AnimationScreen() {
    override val route = "Bible_Page"
    override val title = "Bible Screen"
    override val parameters = "?searchTerm={searchTerm}"
    /**
     * Gives "Bible_Page?searchTerm={searchTerm}", matching the query form that
     * getRuteWithParameters builds.
     */
    override val routeWithParameters = "$route$parameters"
    override val routesDeeplink = listOf("/bible/{searchTerm}")
    override val needSessionActive = true
    override val isTabBar = true
    override val showBottomBar: Boolean = true
    override val iconEnlaceBar: IconsApp = IconsApp.Bible
    override val iconEnlaceSelectedBar: IconsApp = IconsApp.BibleSelected
    override val descriptionBottomBar: String = "BIBLIA"

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        // A missing argument becomes an empty term, which the view model treats as opening the
        // default page.
        val searchTerm = backstackEntry.arguments?.getString("searchTerm") ?: ""
        BibleScreenBody(appState.navController, searchTerm)
    }

    /**
     * E.g. "john" gives "Bible_Page?searchTerm=john", with the term inserted as given.
     */
    fun getRuteWithParameters(searchTerm: String): String = "$route?searchTerm=$searchTerm"

    /**
     * The screen always fades in, whichever route it comes from.
     */
    override fun getEnterTransition(route: String): EnterTransition = fadeInScreen

    companion object {
        val instance = BibleScreen()
    }
}

@Composable
fun BibleScreenBody(
    controller: NavController,
    searchTerm: String,
    model: BibleViewModel = hiltViewModel()
) {
    // Only the screen is passed, so the logged title is plain "Bible Screen" with no content id.
    TrackedScreen(
        screen = BibleScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )
    // Keyed on the term: a new term rebuilds the address, while recomposing with the same term
    // does not.
    LaunchedEffect(searchTerm) {
        model.loadData(searchTerm)
    }
    // url starts empty until loadData sets it, and back pops the navigation stack.
    WebViewApp(
        url = model.url,
        navController = controller,
        onPageLoaded = {},
        firebaseService = model.firebaseService,
        showTopBar = false,
        onBack = { controller.popBackStack() },
        fullScreen = false
    )
}
