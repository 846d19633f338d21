/*
 * Shows the donation page in the app's web view and records the screen visit, both with the single
 * URL taken from DonateViewModel.
 */
package com.welmelia.enlace.common.ui.donate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

@Composable
internal fun DonateScreenBody(
    navController: NavController,
    model: DonateViewModel = hiltViewModel()
) {
    // remember keeps the URL from the first composition, so recompositions reuse it instead of
    // calling getUrlDonate again.
    val url = remember { model.getUrlDonate() }
    TrackedScreen(screen = DonateScreen.instance, webUrl = url, firebaseService = model.firebaseService)
    WebViewApp(
        url = url,
        navController = navController,
        firebaseService = model.firebaseService
    )
}
