/*
 * Selects a search filter. It sets the search type and sends the filter event, then reruns both
 * searches unless the screen is idle with an empty term. Finally it marks only this filter
 * selected and reports it.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectFilterAction(
    private val viewModel: SearchViewModel,
    private val contents: SnapshotStateList<SearchFilters>,
    private val content: SearchFilters,
    private val selectedFilter: (SearchFilters?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.searchType = contents[content.id].serviceText
        viewModel.filterEvent(contents[content.id].serviceText)
        if (viewModel.stateView != SearchScreenState.Idle ||
            viewModel.searchTerm.isNotEmpty()
        ) {
            viewModel.getSearch()
            viewModel.getSearchBible()
        }

        // All flags are cleared first, so at most one filter ends up selected.
        contents.forEach { it.selected = false }

        contents[content.id] = content.copy(selected = true)
        selectedFilter(contents[content.id])
    }
}
