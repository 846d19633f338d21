package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class HeroPlayClick(
    private val goToVideoPlayer: (String) -> Unit,
    private val viewModel: ProgramDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        val programData = viewModel.programData
        // Plays the last-seen episode's video, or else the first listed season episode's. It
        // passes "" when neither yields a videoId, including when programData is null.
        val videoId = programData?.lastSeenEpisode?.videoId
            ?: programData?.seasonEpisodes?.items?.firstOrNull()?.videoId
            ?: ""
        goToVideoPlayer.invoke(videoId)
    }
}
