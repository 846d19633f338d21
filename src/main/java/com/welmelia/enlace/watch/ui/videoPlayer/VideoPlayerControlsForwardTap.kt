/*
 * Tap handler that ignores the offset. It sets the shared clickForward state to true and then asks
 * the listener to move forward.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class VideoPlayerControlsForwardTap(
    private val listener: ListenerPlayerControls,
    private val clickForward: MutableState<Boolean>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        clickForward.value = true
        listener.forward()
    }
}
