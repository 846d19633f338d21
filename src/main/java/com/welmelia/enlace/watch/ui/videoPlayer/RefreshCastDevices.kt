/*
 * Callable that asks the cast manager to fetch available devices again.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager

internal class RefreshCastDevices(private val castManager: CastManager) : () -> Unit {
    override fun invoke() {
        castManager.getDevices()
    }
}
