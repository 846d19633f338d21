/*
 * Tap handler that ignores the tap position and only calls the listener's changeIsVisible.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.ui.geometry.Offset

private class ForwardToggleAction(private val listener: ListenerPlayerControls) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        listener.changeIsVisible()
    }
}
