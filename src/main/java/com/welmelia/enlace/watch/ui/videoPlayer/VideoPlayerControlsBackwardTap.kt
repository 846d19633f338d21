/*
 * Tap handler that ignores the offset. It sets the shared clickBackward state to true and then
 * asks the listener to move backward.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class VideoPlayerControlsBackwardTap(
    private val listener: ListenerPlayerControls,
    private val clickBackward: MutableState<Boolean>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        clickBackward.value = true
        listener.backward()
    }
}
