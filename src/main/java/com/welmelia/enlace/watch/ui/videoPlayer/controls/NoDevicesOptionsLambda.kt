/*
 * Shows CastOptions in the NO_DEVICES state with an empty device list, a blank current device, and
 * the shared do-nothing callbacks.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable

import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState

internal val NoDevicesOptionsLambda= @Composable {
    // FirebaseServiceImpl is built inline, so each time this lambda composes it creates a new
    // instance.
    CastOptions(
        devices = listOf(),
        state = CastOptionsState.NO_DEVICES,
        CastOptionsDeviceLambda,
        CastOptionsCallbackLambda2,
        CastOptionsCallbackLambda3,
        currentDevice = "",
        firebaseService = FirebaseServiceImpl(),
        CastOptionsCallbackLambda4
    )
}
