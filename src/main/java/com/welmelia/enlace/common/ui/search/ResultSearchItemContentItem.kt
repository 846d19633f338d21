/*
 * Renders one search result row inside a lazy list and drives pagination. When the row being
 * composed is the last result the view model holds, no page load is already in flight and fewer
 * than totalCountResult results are loaded, it asks the view model for the next page. It then
 * draws the row with ContentView, wiring its open actions to the view model.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.search.views.ContentView
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

@Composable
fun LazyItemScope.ResultSearchItemContent(
    items: List<ResultSearchItem>,
    viewModel: SearchViewModel,
    navController: NavController,
    searchFilters: SearchFilters?,
    focusManager: FocusManager,
    index: Int,
) {
    // The row reads from items, but the trigger below checks against viewModel.searchResults,
    // matching by id.
    val searchResult = items[index]

    // Load the next page once the last loaded result is shown.
    if (!viewModel.isLoadingMoreContent &&
        viewModel.searchResults.size != viewModel.totalCountResult &&
        searchResult.id == viewModel.searchResults[viewModel.searchResults.size - 1].id
    ) {
        viewModel.getNextPageSearch()
    }
    ContentView(
        searchItem = searchResult,
        navController = navController,
        service = viewModel.firebaseService,
        manager = viewModel.fileManager,
        idContentToReload = viewModel.idContentToReload,
        showIconContent = searchFilters == null,
        openContent = OpenContentAction(focusManager, viewModel, searchResult),
        openTranscriptions = OpenTranscriptionsAction(viewModel, searchResult),
        showTranscription = viewModel.searchTerm.isNotEmpty(),
    )
}
