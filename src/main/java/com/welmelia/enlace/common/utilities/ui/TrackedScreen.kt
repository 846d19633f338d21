/*
 * Sends a screen view through FirebaseService each time the given lifecycle owner resumes. It does
 * this with a lifecycle observer that is added when the composable enters composition and removed
 * when it leaves or the owner changes.
 */
package com.welmelia.enlace.common.utilities.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService

/**
 * Logs the screen view each time the owner resumes; the content id is sent with its type prefix
 * (e.g. "podcast_" + id).
 */
@Composable
fun TrackedScreen(
    screen: ScreenApp,
    prefix: String = "",
    contentId: String = "",
    action: String = "",
    errorCode: String = "",
    webUrl: String = "",
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    firebaseService: FirebaseService
) {
    // Keyed only on the owner, so the observer keeps the screen, action and ids it captured;
    // changes to them reach the log only after the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The action is appended after a space, e.g. "Bible Screen" with action "open"
                // logs "Bible Screen open". An empty contentId stays empty rather than becoming
                // the bare prefix.
                firebaseService.logScreen(
                    screenTitle = if (action.isEmpty()) screen.title else "${screen.title} $action",
                    screenRoute = screen.route,
                    errorCode = errorCode,
                    contentId = if (contentId.isEmpty()) "" else prefix + contentId,
                    url = webUrl
                )
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer stops logging once the composable leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
