/*
 * Callback with no arguments that does nothing and returns Unit.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsVideoTranscriptionsKt1_2 : Function0<Unit> {
    override fun invoke() {
        return Unit
    }
}
