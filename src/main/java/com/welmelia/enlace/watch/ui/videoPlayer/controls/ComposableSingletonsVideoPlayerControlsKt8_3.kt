/*
 * Callback that ignores its call and returns Unit.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsVideoPlayerControlsKt8_3 : Function0<Unit> {
    override fun invoke() {
        return Unit
    }
}
