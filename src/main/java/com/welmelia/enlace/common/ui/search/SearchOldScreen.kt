/*
 * A navigation screen that reads a content type and a search term from its route and shows the
 * search in a web view. Content hands both arguments to SearchOldViewModel.loadData and renders
 * whatever URL the model exposes. Callers build routes through the single instance kept in the
 * companion.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

class SearchOldScreen private constructor() : AnimationScreen() {

    override val route: String = "Search_Screen"
    override val title: String = "Search Screen"
    override val parameters: String = "?contentToSearch={contentToSearch}&searchTerm={searchTerm}"
    override val routeWithParameters: String = "$route$parameters"
    override val needSessionActive: Boolean = true
    /**
     * Both arguments default to an empty string, so a route without the query still matches.
     */
    override val argumentsNavGraph = listOf(
        navArgument("contentToSearch") { type = NavType.StringType; defaultValue = "" },
        navArgument("searchTerm") { type = NavType.StringType; defaultValue = "" }
    )

    /**
     * Values are inserted as given; for example ("EBOOK", "grace") gives
     * Search_Screen?contentToSearch=EBOOK&searchTerm=grace.
     */
    fun getRuteWithParameters(contentToSearch: String, searchTerm: String) =
        "$route?contentToSearch=$contentToSearch&searchTerm=$searchTerm"

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        val contentToSearch = backstackEntry.arguments?.getString("contentToSearch") ?: ""
        val searchTerm = backstackEntry.arguments?.getString("searchTerm") ?: ""
        val model = hiltViewModel<SearchOldViewModel>()
        // The tracked content id is the term, or the content type when the term is empty.
        TrackedScreen(screen = this, contentId = searchTerm.ifEmpty { contentToSearch }, firebaseService = model.firebaseService)
        // Keyed on both arguments, so loadData runs again whenever either one changes, not on
        // every recomposition.
        LaunchedEffect(contentToSearch, searchTerm) { model.loadData(contentToSearch, searchTerm) }
        WebViewApp(
            url = model.url,
            navController = appState.navController,
            firebaseService = model.firebaseService
        )
    }

    override fun getEnterTransition(route: String) = getSlideInHorizontally()

    override fun getPopExitTransition(route: String) = getSlideOutHorizontally()

    companion object {
        val instance = SearchOldScreen()
    }
}
