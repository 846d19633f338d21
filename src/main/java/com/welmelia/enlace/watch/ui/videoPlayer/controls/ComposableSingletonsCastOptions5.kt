/*
 * Draws CastOptions once with fixed arguments: no cast devices, the SELECT state, an empty video
 * id and singleton callback objects. The lambda sits in a JvmField that castOptionsLambda5 wraps.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import com.welmelia.enlace.common.service.firebase.FirebaseServiceImpl
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState

internal object ComposableSingletonsCastOptions5 {

    @JvmField
    val lambda: (Composer, Int) -> Unit = { composer, changed ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            // Bits 0, 1 and 3 of changed are tested, and only the pattern 0b0010 together with a
            // skipping composer leads here.
            composer.skipToGroupEnd()
        } else {
            // FirebaseServiceImpl is not remembered, so every run that reaches this call
            // constructs a new instance.
            CastOptions(
                castDevices = listOf(),
                selectOptionState = CastOptionsState.SELECT,
                setDeviceSelected = ComposableSingletonsCastOptions5Action1,
                closeScreen = ComposableSingletonsCastOptions5Action2,
                onSetOptionState = ComposableSingletonsCastOptions5Action3,
                videoId = "",
                firebaseService = FirebaseServiceImpl(),
                disconnectCastSession = ComposableSingletonsCastOptions5Action4
            )
        }
    }
}
