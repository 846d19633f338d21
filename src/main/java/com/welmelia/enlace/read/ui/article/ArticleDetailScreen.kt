/*
 * Shows one article inside an embedded web view. It logs the screen view through TrackedScreen,
 * tagged with the article id. It asks ArticleViewModel to build the reader address and passes
 * urlWebView to WebViewApp, which starts as an empty string until loadData fills it. Back
 * navigation pops this screen off the back stack.
 */
package com.welmelia.enlace.read.ui.article

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.navigation.AppScreens
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

@Composable
fun ArticleDetailScreen(
    navController: NavController,
    viewModel: ArticleViewModel = hiltViewModel(),
    articleId: String
) {
    val screen = AppScreens.ArticleDetailScreen
    TrackedScreen(
        screen = screen,
        text = "article_",
        textAux = articleId,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )
    // Keyed on articleId, so loading runs again only when the id changes, not on every
    // recomposition; an empty id skips loading and leaves the previous URL in place.
    LaunchedEffect(articleId) {
        if (articleId.isNotEmpty()) {
            viewModel.loadData(articleId = articleId)
        }
    }
    // urlWebView is Compose state, so when loadData assigns it this call recomposes with the new
    // address.
    WebViewApp(
        url = viewModel.urlWebView,
        navController = navController,
        onPageLoaded = {
        },
        firebaseService = viewModel.firebaseService,
        showTopBar = false,
        onBack = {
            navController.popBackStack()
        }

    )
}
