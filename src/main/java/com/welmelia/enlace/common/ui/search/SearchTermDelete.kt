/*
 * Deletes a saved search by calling deleteEvent with its term (empty when null) and then
 * deleteSearchTerm with its id.
 */
package com.welmelia.enlace.common.ui.search

import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse

private class SearchTermDelete(
    private val viewModel: SearchViewModel,
    private val term: GetUserSearchesResponse,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteEvent(term.searchTerm ?: "")
        viewModel.deleteSearchTerm(term.id)
    }
}
