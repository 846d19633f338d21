/*
 * Shows CastOptions in the SEARCHING state with no devices and a blank current device, reusing the
 * same do-nothing callbacks.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composable

import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState

internal val SearchingOptionsLambda= @Composable {
    // This call differs from the one in NoDevicesOptionsLambda only in its state argument.
    CastOptions(
        devices = listOf(),
        state = CastOptionsState.SEARCHING,
        CastOptionsDeviceLambda,
        CastOptionsCallbackLambda2,
        CastOptionsCallbackLambda3,
        currentDevice = "",
        firebaseService = FirebaseServiceImpl(),
        CastOptionsCallbackLambda4
    )
}
