/*
 * Forwards cast callbacks into Compose state and the view model. Search start and stop toggle the
 * searching flag, and device updates replace the route list. Pause and resume set the playing
 * state, while position updates move the view model's time and the slider.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.MutableState

import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastListener

class VideoPlayerCastListener(private val isSearchingDevices: MutableState<Boolean>,
                              private val routes: MutableState<List<ConnectableDevice>>,
                              private val viewModel: VideoPlayerViewModel,
                              private val percentageSlider: MutableState<Float>) : CastListener {

    override fun onSearchDevices() {
        isSearchingDevices.value = true
    }

    override fun onStopSearchDevices() {
        isSearchingDevices.value = false
    }

    override fun onUpdateDevices(devices: List<ConnectableDevice>) {
        routes.value = devices
    }

    override fun onPositionUpdated(position: Long) {
        // Only positive positions are applied, so an update of 0 leaves the current time and
        // slider unchanged.
        if(position > 0) {
            viewModel.updateTime(time = position,
                percentageSlider = percentageSlider,
                totalDuration = viewModel.totalDuration)
        }
    }

    override fun onPaused() {
        viewModel.setPlaying(false)
    }

    override fun onResumed() {
        viewModel.setPlaying(true)
    }
}
