/*
 * Renders one row of a lazy episode list and also drives paging from inside that row. Each call
 * reads the item at its index and may ask the view model for the next page. It then builds an
 * EpisodeItem whose callbacks pass the row's video id onward.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.programDetail.ProgramScreenState

internal class EpisodeItemContent(
    private val state: ProgramScreenState,
    private val viewModel: ProgramDetailViewModel,
    private val goToVideoPlayer: (String) -> Unit,
    private val goToMiniDetail: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here. With 10 items, only index 9 passes the paging size
        // check.
        val videoData = state.items[index]
        scope.apply {
            // Reaching the last item requests the next page unless loading or already at the end
            if (index >= state.items.size - 1 && !state.endReached && !state.isLoading) {
                viewModel.loadNextPage()
            }

            EpisodeItem(
                episode = videoData,
                goToPlayer = { goToVideoPlayer(videoData.videoId ?: "") },
                goToMiniDetail = { goToMiniDetail(videoData.videoId ?: "") },
                firebaseService = viewModel.firebaseService
            )
        }
    }
}
