/*
 * Renders one row of a paged episode list from the shared screen state, asks the view model for
 * the next page when that row is the last one loaded, and routes the row's play and detail taps to
 * the given navigation callbacks.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.programDetail.ProgramScreenState

class EpisodeListItemContent(
    private val state: ProgramScreenState,
    private val viewModel: ProgramDetailViewModel,
    private val goToVideoPlayer: (String) -> Unit,
    private val goToMiniDetail: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = state.items[index]
        // Request the next page once the last loaded item is shown
        if (index >= state.items.size - 1 && !state.endReached && !state.isLoading) {
            viewModel.loadNextPage()
        }
        EpisodeItem(
            episode = item,
            onClickPlay = VideoPlayerClick(goToVideoPlayer, item),
            onClickItem = MiniDetailClick(goToMiniDetail, item),
            firebaseService = viewModel.firebaseService,
        )
    }
}
