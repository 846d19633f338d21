/*
 * Callable that hands a chosen device to the cast manager along with details of the current video:
 * title, cover image, source URL, languages and playback position.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastVideoInformation

internal class SelectCastDevice(private val castManager: CastManager,
                                private val viewModel: VideoPlayerViewModel) : (ConnectableDevice) -> Unit {
    override fun invoke(it: ConnectableDevice) {
        // Missing video data falls back to empty strings and an empty language list, and the
        // position is taken at the moment of selection.
        castManager.selectDevice(
            it,
            CastVideoInformation(
                title = viewModel.data?.title ?: "",
                coverImage = viewModel.data?.image ?: "",
                source = viewModel.getVideoUrl(),
                languages = viewModel.data?.languages ?: listOf(),
                currentTime = viewModel.currentTime))
    }
}
