/*
 * Callback that takes an Int, ignores it and returns Unit.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsVideoTranscriptionsKt1_1 : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        return Unit
    }
}
