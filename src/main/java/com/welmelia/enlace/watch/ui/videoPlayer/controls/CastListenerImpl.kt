/*
 * Passes cast callbacks into Compose state and the view model. Search start and stop toggle the
 * searching flag, and device updates replace the route list. Position, pause and resume events
 * keep the view model's time and playing flag in step with the cast device.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.MutableState
import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastListener

class CastListenerImpl internal constructor(
    private val isSearchingDevices: MutableState<Boolean>,
    private val routes: MutableState<List<ConnectableDevice>>,
    private val viewModel: VideoPlayerViewModel,
) : CastListener {
    override fun onSearchDevices() {
        isSearchingDevices.value = true
    }

    override fun onStopSearchDevices() {
        isSearchingDevices.value = false
    }

    override fun onUpdateDevices(devices: List<ConnectableDevice>) {
        routes.value = devices
    }

    override fun onPositionUpdated(time: Long) {
        // A position of zero or less is ignored, so such a report never resets progress, and the
        // total duration is passed back as the view model already holds it.
        if (time > 0)
            viewModel.updateTime(time.toDouble(), viewModel.totalDuration)
    }

    override fun onPaused() {
        viewModel.isPlaying = false
    }

    override fun onResumed() {
        viewModel.isPlaying = true
    }
}
