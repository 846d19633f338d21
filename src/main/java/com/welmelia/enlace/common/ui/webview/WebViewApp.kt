/*
 * Shows web pages in a WebView inside a Compose screen and ties them to app navigation. WebViewApp
 * creates the WebView once, turns on JavaScript and DOM storage, and registers an
 * AndroidWebViewScript bridge. The bridge's fromAppWeb flag follows the page on screen, set by
 * isAppWeb from the page's scheme, host and port compared with the configured web base. Page start
 * and finish switch a progress indicator and report addresses to the caller, and WebViewScreen
 * builds its address from that same base.
 */
package com.welmelia.enlace.common.ui.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService

/**
 * Web page inside the app. Links of the app's own web (window.Android.redirectContent) open the
 * matching screen; back goes back in the page history first, then calls onBack.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewApp(
    url: String,
    navController: NavController,
    onPageLoaded: (String) -> Unit = {},
    firebaseService: FirebaseService,
    showTopBar: Boolean = true,
    onBack: () -> Unit = { navController.popBackStack() },
    onUrlChange: (String) -> Unit = {},
    fullScreen: Boolean = true
) {
    val coroutineScope = rememberCoroutineScope()
    val appWeb = hiltViewModel<WebViewViewModel>().configHelper.webURl
    // Holds the created WebView so BackHandler can query its history. It stays null until the
    // factory runs, and while it is null, back goes straight to onBack.
    var webView: WebView? by remember { mutableStateOf(null) }
    // Starts true so the indicator shows before the first onPageStarted; onPageFinished clears it,
    // and onPageStarted sets it again for each new page.
    var isLoading by remember { mutableStateOf(true) }

    BackHandler {
        if (webView?.canGoBack() == true) webView?.goBack() else onBack()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.neutralOne)
    ) {
        if (showTopBar) {
            TopAppBarAppOnlyButton(navController = navController, goBack = onBack)
        }
        Box(modifier = if (fullScreen) Modifier.fillMaxSize() else Modifier.fillMaxSize().padding(bottom = 56.dp)) {
            // With an empty url no WebView is created, webView stays null and isLoading is never
            // cleared, so only the indicator is shown.
            if (url.isNotEmpty()) {
                // The update block loads url only while the view has no address yet, so a later
                // change of url does not replace a page already shown.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // The bridge gets a lambda that navigates to whatever route it is
                            // handed; registered under the name Android, it is reached by page
                            // scripts as window.Android.
                            val bridge = AndroidWebViewScript(coroutineScope, navController) { route -> navController.navigate(route) }
                            bridge.fromAppWeb = isAppWeb(url, appWeb)
                            addJavascriptInterface(
                                bridge,
                                "Android"
                            )
                            webViewClient = object : WebViewClient() {
                                override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                                    isLoading = true
                                    pageUrl?.let(onUrlChange)
                                }

                                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                                    request?.url?.toString()?.let(onUrlChange)
                                    // Returning false lets the WebView load the address itself. A
                                    // main-frame move to a page outside the app web clears
                                    // fromAppWeb before that page loads, while subframe requests
                                    // leave the flag as it is here.
                                    if (request?.isForMainFrame == true && !isAppWeb(request.url.toString(), appWeb)) bridge.fromAppWeb = false
                                    return false
                                }

                                // Every page shown, also by going back or forward, decides whether the bridge answers.
                                override fun doUpdateVisitedHistory(view: WebView?, pageUrl: String?, isReload: Boolean) {
                                    bridge.fromAppWeb = isAppWeb(pageUrl, appWeb)
                                }

                                override fun onPageFinished(view: WebView?, pageUrl: String?) {
                                    isLoading = false
                                    onPageLoaded(pageUrl ?: "")
                                }
                            }
                            // webView is set after loadUrl, so BackHandler sees the view only once
                            // its first load has started.
                            loadUrl(url)
                            webView = this
                        }
                    },
                    update = { view ->
                        if (view.url == null) view.loadUrl(url)
                    }
                )
            }
            if (isLoading) {
                CircularProgressIndicator(
                    color = EnlaceTheme.colors.white,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * A page counts as app web when its scheme, host and port all equal those of appWeb, and a null
 * url or one without a host gives false. Uri.getPort returns -1 when no port is written, so the
 * same host written with an explicit 443 does not match a base without a port.
 */
private fun isAppWeb(pageUrl: String?, appWeb: String): Boolean {
    val page = Uri.parse(pageUrl ?: return false)
    val app = Uri.parse(appWeb)
    return page.host != null && page.scheme == app.scheme && page.host == app.host && page.port == app.port
}

/**
 * A page of the app's web (FAQ, terms, privacy) by its path.
 */
@Composable
fun WebViewScreen(
    navController: NavController,
    option: OptionsWebView,
    model: WebViewViewModel = hiltViewModel()
) {
    // Joins the base and option.ruta with no separator, so one of them has to carry the slash
    // between them.
    WebViewApp(
        url = model.configHelper.webURl + option.ruta,
        navController = navController,
        firebaseService = model.firebaseService
    )
}
