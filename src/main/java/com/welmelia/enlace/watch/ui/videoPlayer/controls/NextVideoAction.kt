/*
 * Publishes viewing progress through the percentage-view event, built from the view model's video
 * id, current time and total duration.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import com.welmelia.enlace.common.utilities.ui.eventBus.events.UpdatePercentageViewContent
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel

internal suspend fun nextVideoAction(
    viewModel: VideoPlayerViewModel
) {
    val eventBus = UpdatePercentageViewContent()
    // With no loaded data the id becomes an empty string, but the event is still sent.
    val id = viewModel.data?.videoId ?: ""
    val currentTime = viewModel.currentTime
    val totalDuration = viewModel.totalDuration
    val data = InfoUserVideo(id, currentTime, totalDuration)
    eventBus.updatePercentageViewContentEvent(data)
}
