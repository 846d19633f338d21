/*
 * Renders TimeInfo with two fixed values, using the same skip and trace pattern as the other
 * blocks here.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsVideoPlayerControlsKt9 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked changed flags equal 2 while the composer is skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2107082800, changed, -1, "com.welmelia.enlace.watch.ui.videoPlayer.controls.ComposableSingletons\$VideoPlayerControlsKt.lambda-8.<anonymous> (VideoPlayerControls.kt:578)")
            }
            // The two literals are 4223.4 and 4215.4, written in exponent form.
            TimeInfo(4.2234E+3, 4.2154E+3, composer, 0b00000000000000000000000000110110)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
