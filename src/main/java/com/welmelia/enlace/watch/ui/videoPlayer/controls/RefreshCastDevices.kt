/*
 * A callback that asks the cast manager currently held in the state to fetch the list of available
 * devices again.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.MutableState
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager

internal class RefreshCastDevices(
    private val castManager: MutableState<CastManager>
) : () -> Unit {
    override fun invoke() {
        readCastManager(castManager).getDevices()
    }
}
