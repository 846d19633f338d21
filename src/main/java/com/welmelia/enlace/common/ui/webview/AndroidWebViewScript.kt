/*
 * Exposes a JavaScript bridge that lets a web page ask the app to open an in-app destination.
 * redirectContent builds a link from the page's content and checks it with DeeplinkApp. If the
 * check passes, it stores the link and then runs the deep link check on the main thread.
 */
package com.welmelia.enlace.common.ui.webview

import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.navigation.NavController
import com.welmelia.enlace.common.navigation.DeeplinkApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.isTablet

class AndroidWebViewScript(
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val navigateToBottomBarRoute: (String) -> Unit
) {
    /**
     * Whether the page shown is of the app's own web, set by the web view; a call from any other
     * page does nothing.
     */
    @Volatile
    var fromAppWeb = false

    @JavascriptInterface
    fun redirectContent(content: String) {
        if (!fromAppWeb) return
        val link = "https://app.example/$content"
        if (DeeplinkApp.validationUrl(
            navController = navController,
            url = link,
            isTablet = isTablet()
        )) {
            DeeplinkApp.saveLink(Uri.parse(link))
            // JavascriptInterface methods are called on a WebView background thread, so navigation
            // is moved to Dispatchers.Main.
            coroutineScope.launch(Dispatchers.Main) {
                DeeplinkApp.checkDeeplink(
                    navController = navController,
                    navigateToRoute = navigateToBottomBarRoute,
                    isTablet = isTablet()
                )
            }
        }
    }
}
