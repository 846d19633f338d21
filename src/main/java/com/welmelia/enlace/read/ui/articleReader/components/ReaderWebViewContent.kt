package com.welmelia.enlace.read.ui.articleReader.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.welmelia.enlace.common.navigation.DeeplinkApp
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.rememberEnlaceAppState
import com.welmelia.enlace.common.ui.webview.GenericWebViewScreen
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.isTablet

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun WebViewContent(htmlString: String, navController: NavController, fontSize: Int) {
    val enlaceAppState: EnlaceAppState = rememberEnlaceAppState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val webView = WebView(context).apply {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val url = request?.url?.toString()
                if (url != null) {
                    if (DeeplinkApp.validationUrl(
                            navController = navController,
                            url = url,
                            isTablet = isTablet()
                        )
                    ) {
                        // The link is saved before the coroutine is launched, so it is already
                        // stored by the time checkDeeplink runs on the main thread.
                        DeeplinkApp.saveLink(Uri.parse(url))
                        coroutineScope.launch(Dispatchers.Main) {
                            DeeplinkApp.checkDeeplink(
                                navController = navController,
                                navigateToRoute = enlaceAppState::navigateToBottomBarRoute,
                                isTablet = isTablet()
                            )
                        }
                    } else {
                        navController.navigate(
                            GenericWebViewScreen.instance.getRuteWithParameters(
                                URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                            )
                        )
                    }
                }
                // Returning true for every request means the WebView never loads a link itself.
                // Each tapped link goes either to in-app navigation or to the generic web view
                // screen, and a null URL is simply dropped.
                return  true
            }

            // The view stays hidden while a page loads so that content is not shown before layout
            // finishes. onPageFinished makes it visible again.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                view?.visibility = View.INVISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.visibility = View.VISIBLE
            }
        }
        settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        scrollBarSize = 0
        // A transparent background lets the surrounding Compose background show behind the
        // article.
        setBackgroundColor(Color.Transparent.hashCode())
    }

    // Each update reloads the whole document with a null base URL, so a font size change
    // re-renders the content.
    AndroidView(
        factory = { webView },
        update = {
            it.loadDataWithBaseURL(null, getHtml(htmlString, fontSize), "text/html", "utf-8", null)
        },
    )
}

/**
 * Wraps the article body in a full page whose body font size is set in pixels. For example,
 * fontSize 18 gives "font-size: 18px", and images are scaled to fit the width.
 */
private fun getHtml(content: String, fontSize: Int): String {
    return """
        <!DOCTYPE html>
        <html lang="en">
        <head>
            <meta charset="UTF-8">
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <title>Document</title>
            <style>
                img {
                    max-width: 100%;
                    height: auto;
                }
                body {
                    margin: 0px;
                    padding: 0px;
                    max-width: 100%
                    scrollbar-width: none;
                    font-size: ${fontSize}px;
                    overscroll-behavior: none; 
                    scrollbar-width: none;
                    -ms-overflow-style: none;
                }
                
                body::-webkit-scrollbar {
                  display: none;
                }

            </style>
        </head>
        <body>
            $content
            <script>
                function updateFontSize(fontSize) {
                    document.body.style.fontSize = `${fontSize}px`;
                }
            </script>
        </body>
        </html>
    """.trimIndent()
}
