/*
 * Callbacks for cast device search results, remote play and pause state, and playback position in
 * seconds.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.cast

import com.connectsdk.device.ConnectableDevice

interface CastListener {
    fun onUpdateDevices(devices: List<ConnectableDevice>)
    fun onSearchDevices()
    fun onStopSearchDevices()
    fun onPaused()
    fun onResumed()
    fun onPositionUpdated(position: Long)
}
