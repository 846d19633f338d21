/*
 * Ends the cast session, then asks the same cast manager for devices again right away, so the
 * device list is refreshed.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.MutableState
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager

internal class EndCastSessionAction(
    private val castManager: MutableState<CastManager>
) : () -> Unit {
    override fun invoke() {
        readCastManager(castManager).endSession()
        // The state holder is read again for this call, so if it was swapped between the two
        // calls, the new manager is used.
        readCastManager(castManager).getDevices()
    }
}
