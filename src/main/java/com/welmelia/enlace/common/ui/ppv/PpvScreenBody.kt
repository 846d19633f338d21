/*
 * Pay-per-view screen body: it shows the purchase page in a web view and reacts to the URLs the
 * page moves to. Route arguments are copied into PpvViewModel once, before loadData, and the web
 * view shows model.urlWebViewPpv. Each URL change goes to checkUrl, which logs the outcome to
 * Firebase, publishes a reload event and leaves the screen through backAction or the video player.
 */
package com.welmelia.enlace.common.ui.ppv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.webview.WebViewApp
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.eventBus.events.HomeViewAndUser
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPV
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateContentPPVHandler
import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdateHomeViewAndUser
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.isTablet

@Composable
internal fun PpvScreenBody(
    controller: NavController,
    model: PpvViewModel = hiltViewModel(),
    contentType: String,
    contentId: String,
    action: String,
    price: String,
    days: Int,
    reloadHome: Boolean,
    backRoute: String?
) {
    TrackedScreen(screen = PpvScreen.instance, contentId = contentId, action = action, lifecycleOwner = LocalLifecycleOwner.current, firebaseService = model.firebaseService)

    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition; all fields are assigned before loadData is called.
    LaunchedEffect(key1 = Unit) {
        model.contentType = contentType
        model.contentId = contentId
        model.action = action
        model.price = price
        model.days = days
        model.loadData()
    }

    // The scope is tied to this composable: coroutines launched in it from checkUrl are cancelled
    // when the composable leaves composition.
    val coroutine = rememberCoroutineScope()
    // Built once from the route arguments, so these log entries stay
    // fixed for the screen's life.
    val contentFirebase = remember { mutableStateOf(listOf(LogData("content_id",
        contentId
    ), LogData("content_type", contentType), LogData("action", action))) }

    WebViewApp(
        url = model.urlWebViewPpv,
        navController = controller,
        onPageLoaded = {},
        firebaseService = model.firebaseService,
        showTopBar = false,
        onBack = { backAction(model, controller, backRoute) },
        onUrlChange = { checkUrl(model, backRoute, coroutine, controller, recordsLog = contentFirebase, reloadHome, it) },
    )
}

/**
 * Programs clear the page URL and only pop. Any other type pops and then navigates to backRoute,
 * or, when backRoute is null or empty, to the route model.getUrlScreen gives for the current
 * tablet flag. For example, backRoute "" fails takeUnless, so the fallback is used.
 */
private fun backAction(
    model: PpvViewModel,
    controller: NavController,
    backRoute: String?
) {
    if (model.contentType == "program"){
        model.urlWebViewPpv = ""
        controller.popBackStack()
    } else {
        controller.popBackStack()
        controller.navigate(backRoute.takeUnless { it.isNullOrEmpty() } ?: model.getUrlScreen(isTablet()))
    }
}

private fun checkUrl(
    model: PpvViewModel,
    backRoute: String?,
    coroutine: CoroutineScope,
    controller: NavController,
    recordsLog: MutableState<List<LogData>>,
    reloadHome: Boolean,
    url: String
) {
    // Matching is by substring, and cancel is checked first, so a URL containing both cancel and
    // approved counts as a cancel. URLs containing none of the three paths are ignored.
    if (url.contains("payment/cancel")){
        model.firebaseService.logEvent(Events.NavigationCancelPurchase, recordsLog.value)
        backAction(model, controller, backRoute)
    } else if (url.contains("payment/approved") || url.contains("payment/goback")) {
        model.firebaseService.logEvent(Events.NavigationApprovedPurchase, recordsLog.value)
        // Clear Cache of Content
        coroutine.launch {
            // launch does not block: the navigation below runs at once, while the cache clear and
            // the event may still be pending.
            model.clearCacheContent()
            if (reloadHome) {
                UpdateHomeViewAndUser().updateHomeViewAndUserEvent(HomeViewAndUser(reload = true))
            } else {
                // rent is true when action equals "rent" in any letter case, for example "Rent";
                // days is sent as stored in the model.
                UpdateContentPPVHandler().updateContentPPVEvent(
                    UpdateContentPPV(
                        contentId = model.contentId,
                        rent = model.action.lowercase() == "rent",
                        days = model.days
                    )
                )
            }
        }

        // goback reaches this point too, but it always leaves through backAction. Only an approved
        // video clears the page URL and swaps this screen for the player of model.contentId.
        if (url.contains("payment/approved")) {
            if (model.contentType == "video") {
                model.urlWebViewPpv = ""
                controller.popBackStack()
                controller.navigate(VideoPlayerScreen.instance.getRuteWithParameters(model.contentId))
            } else {
                backAction(model, controller, backRoute)
            }
        } else {
            backAction(model, controller, backRoute)
        }
    }
}
