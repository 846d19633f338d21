/*
 * Tap handler that ignores the tap position. It sets the shared backward flag to true and then
 * calls the listener's backward.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class BackwardTapAction(
    private val listener: ListenerPlayerControls,
    private val clickBackwardState: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        clickBackwardState.value = true
        listener.backward()
    }
}
