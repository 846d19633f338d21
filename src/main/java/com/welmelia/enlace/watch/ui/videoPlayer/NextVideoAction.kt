/*
 * Publishes the playing video's current progress as an update event.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageViewContent
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo

internal suspend fun nextVideoAction(viewModel: VideoPlayerViewModel) {
    // Missing video data gives an empty id, while position and duration are read from the view
    // model at call time.
    val video = InfoUserVideo(
        videoId = viewModel.data?.videoId ?: "",
        currentPosition = viewModel.currentTime,
        totalDuration = viewModel.totalDuration)

    UpdatePercentageViewContent().updatePercentageViewContentEvent(info = video)
}
