/*
 * Click action that starts playback of a program episode through the goToVideoPlayer callback.
 */
package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

private class PlayEpisodeAction(
    private val goToVideoPlayer: (String) -> Unit,
    private val viewModel: ProgramDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        // Prefers the last-seen episode's video, then the first season episode's video, and
        // otherwise an empty string.
        val idVideoPlayer = viewModel.programData?.lastSeenEpisode?.videoId
            ?: viewModel.programData?.seasonEpisodes?.items?.firstOrNull()?.videoId
            ?: ""
        return goToVideoPlayer(idVideoPlayer)
    }
}
