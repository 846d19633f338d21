/*
 * Clears a selected search filter when the view model allows removal. It resets the search type
 * and stores an unselected copy at the filter's id, then reports no selection through the
 * callback.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ClearFilterAction(
    private val viewModel: SearchViewModel,
    private val contents: SnapshotStateList<SearchFilters>,
    private val content: SearchFilters,
    private val selectedFilter: (SearchFilters?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.removeFilter) {
            viewModel.searchType = ""
            contents[content.id] = content.copy(selected = false)
            // Both searches rerun only when a term exists; with an empty term, only the filter
            // state changes.
            if (viewModel.searchTerm.isNotEmpty()) {
                viewModel.getSearch()
                viewModel.getSearchBible()
            }
            selectedFilter(null)
        }
    }
}
