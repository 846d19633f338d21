/*
 * Tap handler for the forward side that ignores the offset and toggles control visibility through
 * the listener.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.ui.geometry.Offset

internal class VideoPlayerControlsToggleVisibilityFromForward(
    private val listener: ListenerPlayerControls,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        listener.changeIsVisible()
    }
}
