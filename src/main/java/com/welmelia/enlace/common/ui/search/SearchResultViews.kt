/*
 * Composables that draw the pieces of the search results: the header line, the Bible card, each
 * result row, shimmer placeholders sized like the real rows, and a row of the recent-search list.
 * They read their data from SearchViewModel and pass taps back to it or to callbacks from
 * SearchScreenBody.
 */
package com.welmelia.enlace.common.ui.search

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

/**
 * Count of results, the filter in use and the term searched.
 */
@Composable
internal fun ResultSearchHeader(
    selectedFilter: SearchFilters?,
    selectedFilterData: String,
    numberOfResults: Int,
) {
    // With no filter the suffix is empty. For example, 12 results for grace read 12 "grace", and
    // with a filter its label follows after a middle dot.
    val filter = selectedFilter?.let { " · " + stringResource(it.text) } ?: ""
    LoadTextH4(text = "$numberOfResults \"$selectedFilterData\"$filter")
}

/**
 * The Bible card above the results (see ResultSearchItemContent).
 */
@Composable
internal fun LazyItemScope.SearchBibleResult(
    model: SearchViewModel,
    controller: NavController,
    navigateToRoute: (String) -> Unit,
) {
    with(ResultSearchItemContent(controller, navigateToRoute, model)) {
        this@SearchBibleResult.invoke()
    }
}

/**
 * One result of the search; reaching the last loaded one asks for the next page.
 */
@Composable
internal fun LazyItemScope.SearchResultItem(
    response: ResultSearchItem,
    model: SearchViewModel,
    controller: NavController,
    focusManager: FocusManager,
    selectedFilter: SearchFilters?,
) {
    // indexOf compares with equals and returns -1 when response is not in searchResults;
    // coerceAtLeast turns that into 0. Equal duplicates share the first one's index.
    ResultSearchItemContent(
        items = model.searchResults,
        viewModel = model,
        navController = controller,
        searchFilters = selectedFilter,
        focusManager = focusManager,
        index = model.searchResults.indexOf(response).coerceAtLeast(0),
    )
}

/**
 * The three skeletons mirror the real rows: a 200 by 20dp header bar, a 96dp Bible card and 68dp
 * result rows.
 */
@Composable
internal fun ResultSearchHeaderSkeleton() {
    ComponentShimmer(Modifier.width(200.dp).height(20.dp).clip(RoundedCornerShape(4.dp)))
}

@Composable
internal fun SearchBibleResultSkeleton() {
    ComponentShimmer(Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(8.dp)))
}

@Composable
internal fun ResultSearchItemSkeleton() {
    ComponentShimmer(Modifier.fillMaxWidth().height(68.dp).clip(RoundedCornerShape(8.dp)))
}

/**
 * A recent search: a tap searches it again, the cross deletes it.
 */
@Composable
internal fun SearchTermItem(
    index: Int,
    model: SearchViewModel,
    onDeleteRecentSearchTerm: (String?) -> Unit,
    onSelectedSearchTerm: (String) -> Unit,
    onClearSearchUser: () -> Unit,
    context: Context,
) {
    // index must lie within searchesUser; SearchView passes 0 until its size.
    val term = model.searchesUser[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A null searchTerm is shown and searched as an empty string.
        TextB1(
            text = term.searchTerm ?: "",
            modifier = Modifier
                .weight(1f)
                .clickable { onSelectedSearchTerm(term.searchTerm ?: "") }
                .clearAndSetSemantics {
                    contentDescription = context.getString(R.string.Search_Accessibility_SearchItem, term.searchTerm)
                    // The accessibility click is declared here so that a screen-reader activation
                    // runs the same search as a tap; returning true reports it as handled.
                    onClick { onSelectedSearchTerm(term.searchTerm ?: ""); true }
                }
        )
        IconEnlace(
            itemIconApp = IconsApp.Close,
            fontSize = 12.sp,
            color = EnlaceTheme.colors.white,
            modifier = Modifier
                .clickable {
                    model.deleteEvent(term.searchTerm ?: "")
                    // term.id may be null and is passed on unchanged.
                    onDeleteRecentSearchTerm(term.id)
                    // This is checked after the delete callback. The test <= 1 holds whether or
                    // not searchesUser has shrunk yet, so deleting the only term (size 1 before, 0
                    // or 1 after) also calls onClearSearchUser.
                    if (model.searchesUser.size <= 1) onClearSearchUser()
                }
                .clearAndSetSemantics {
                    contentDescription = context.getString(R.string.Search_Accessibility_SearchItemDelete, term.searchTerm)
                }
        )
    }
}
