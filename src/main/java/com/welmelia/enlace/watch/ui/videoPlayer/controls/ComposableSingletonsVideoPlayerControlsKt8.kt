/*
 * Renders PlayerActions with three fixed callback objects and a false flag. The work is skipped
 * when recomposition allows it.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsVideoPlayerControlsKt8 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipped only when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // Tracing is bracketed: traceEventStart runs here and traceEventEnd runs after the
            // call, each only while a trace is in progress. The key matches lambda_7's key.
            if (isTraceInProgress()) {
                traceEventStart(-1318168579, changed, -1, "com.welmelia.enlace.watch.ui.videoPlayer.controls.ComposableSingletons\$VideoPlayerControlsKt.lambda-7.<anonymous> (VideoPlayerControls.kt:535)")
            }
            // The third callback does nothing.
            PlayerActions(ComposableSingletonsVideoPlayerControlsKt8_1, ComposableSingletonsVideoPlayerControlsKt8_2, ComposableSingletonsVideoPlayerControlsKt8_3, false, composer, 0b00000000000000000000110110110110)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached for changed=2 (2 and 0xb = 2) while composer.skipping is true. For
            // changed=3, 3 and 0xb = 3, so the body runs instead.
            composer.skipToGroupEnd()
        }
    }
}
