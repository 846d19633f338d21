/*
 * Animates the list to the item whose index equals the selected filter's id, but only when a
 * filter is set and its showBottom flag is true.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.scrollToSelectedFilter(
    listState: LazyListState,
    searchFilters: MutableState<SearchFilters?>,
) {
    if (searchFilters.value != null && searchFilters.value?.showBottom == true) {
        listState.animateScrollToItem(
            searchFilters.value?.id ?: 0
        )
    }
}
