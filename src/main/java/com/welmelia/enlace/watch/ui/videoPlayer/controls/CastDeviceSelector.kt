/*
 * Turns a chosen cast device into a selectDevice call on the current cast manager, along with what
 * the view model knows about the playing video.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.runtime.MutableState
import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastVideoInformation

internal class CastDeviceSelector(
    private val viewModel: VideoPlayerViewModel,
    private val castManager: MutableState<CastManager>
) : (ConnectableDevice) -> Unit {
    override fun invoke(device: ConnectableDevice) {
        // When the view model data is missing, the title, image URL and subtitle list fall back to
        // empty values instead of null. The video URL and current time are read directly, so the
        // current position goes along with the selection.
        readCastManager(castManager).selectDevice(
            device,
            CastVideoInformation(
                title = viewModel.data?.title ?: "",
                imageUrl = viewModel.data?.image ?: "",
                videoUrl = viewModel.videoUrl,
                subtitles = viewModel.data?.languages ?: emptyList(),
                currentTime = viewModel.currentTime
            )
        )
    }
}
