/*
 * Callable that starts program playback through goToVideoPlayer.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class PlayEpisodeAction(
    private val goToVideoPlayer: (String) -> Unit,
    private val viewModel: ProgramDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        // Prefers the last seen episode, then the first season episode; with neither, an empty
        // video id is passed on.
        val episode = viewModel.programData?.lastSeenEpisode?.videoId
            ?: viewModel.programData?.seasonEpisodes?.items?.firstOrNull()?.videoId
            ?: ""
        goToVideoPlayer(episode)
    }
}
