/*
 * Shows CastOptions in the CASTING state with no devices, "One TV" as the current device, and
 * do-nothing callbacks.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable

import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState

internal val CastingOptionsLambda= @Composable {
    // The unnamed arguments must keep their declared parameter positions between the named ones,
    // or this call stops compiling.
    CastOptions(
        devices = listOf(),
        state = CastOptionsState.CASTING,
        CastOptionsDeviceLambda,
        CastOptionsCallbackLambda2,
        CastOptionsCallbackLambda3,
        currentDevice = "One TV",
        firebaseService = FirebaseServiceImpl(),
        CastOptionsCallbackLambda4
    )
}
