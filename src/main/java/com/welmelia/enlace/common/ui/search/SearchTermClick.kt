/*
 * Reruns a saved search when it is tapped. It copies the term into the view model, clears focus,
 * hides the old-search list, calls searchEvent, then fetches both general and Bible results.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse

private class SearchTermClick(
    private val viewModel: SearchViewModel,
    private val term: GetUserSearchesResponse,
    private val focusManager: FocusManager,
    private val showOldSearches: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is raised before searchEvent and both fetches run, so they already see it.
        viewModel.removeFilter = true
        // A null term becomes an empty string.
        viewModel.searchTerm = term.searchTerm ?: ""
        focusManager.clearFocus()
        showOldSearches.value = false
        viewModel.searchEvent()
        viewModel.getSearch()
        viewModel.getSearchBible()
    }
}
