/*
 * Shows an ebook inside a web view and reports how long the user stayed on the screen. On first
 * composition the composable records a start time and asks the view model to build the reader URL
 * from the ebook id. It then hands that URL to WebViewApp. When it leaves composition it sends the
 * elapsed seconds back through the view model, which reuses the id stored by loadData.
 */
package com.welmelia.enlace.read.ui.ebookReader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen

import java.util.Locale

@Composable
fun EbookReader(
    controller: NavController,
    idEbook: String,
    model: EbookReaderViewModel = hiltViewModel()
) {

    // remember keeps the first composition's timestamp across recompositions, so the measured time
    // covers the whole stay.
    val startTime = remember { System.currentTimeMillis() }

    DisposableEffect(Unit) {
        onDispose {
            val endTime = System.currentTimeMillis()

            // Time spent on the screen, in seconds
            val totalTime = (endTime-startTime).toDouble()/1000

            // Locale.US forces a dot as decimal separator; for example 12345 ms becomes "12.35".
            model.sendTimeScreen(String.format(Locale.US, "%.2f", totalTime))
        }
    }

    TrackedScreen(
        screen = EbookReaderScreen.instance,
        prefix = "ebook_",
        contentId = idEbook,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )

    // Keyed on Unit, so this runs once per entry into composition; until then url is empty.
    LaunchedEffect(Unit) {
        model.loadData(idEbook)
    }
    WebViewApp(
        url = model.url,
        navController = controller,
        onPageLoaded = {},
        firebaseService = model.firebaseService,
        showTopBar = false,
        onBack = { controller.popBackStack() },
    )
}
