/*
 * Callable that ends the current cast session and then requests the device list again, in that
 * order.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager

internal class ResetCastSession(private val castManager: CastManager) : () -> Unit {
    override fun invoke() {
        castManager.endSession()
        castManager.getDevices()
    }
}
