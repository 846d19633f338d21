/*
 * Tap handler that ignores the tap position. It sets the shared forward flag to true before
 * calling the listener's forward.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class ForwardTapAction(
    private val listener: ListenerPlayerControls,
    private val clickForwardState: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        clickForwardState.value = true
        listener.forward()
    }
}
