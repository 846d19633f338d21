/*
 * Builds the recent-searches list as a function object that adds one row for each entry of
 * viewModel.searchesUser. Each row shows a clock icon, the search term and a delete button.
 * Tapping a term hands it back to the view model, clears focus and sets the caller's
 * showOldSearches state to false. Tapping delete passes the entry to searchDeleteClick.
 * Accessibility labels come from string resources read through the given Context.
 */
package com.welmelia.enlace.common.ui.search

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextB2

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be passed wherever lazy list
 * content is expected. The caller owns showOldSearches, and this class only ever sets it to false.
 */
internal class SearchViewLazyContent(
    private val viewModel: SearchViewModel,
    private val focusManager: FocusManager,
    private val showOldSearches: MutableState<Boolean>,
    private val context: Context
) : (LazyListScope) -> Unit {
    /**
     * Runs each time the list content is built, so it reads searchesUser as it is at that moment.
     * An empty list adds no rows.
     */
    override fun invoke(scope: LazyListScope) {
        val items = viewModel.searchesUser
        // No key is passed, so rows are identified by their position in the list.
        scope.items(items = items) { response ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative only: its semantics are cleared so screen readers skip it.
                IconEnlace(
                    iconId = IconsApp.ClockBack,
                    modifier = Modifier.clearAndSetSemantics { },
                    fontSize = 16.sp
                )
                // weight(1f) gives the term all the width left over by the two icons, and maxLines
                // = 1 keeps a long term on one line. A null searchTerm is shown as an empty
                // string.
                TextB2(
                    text = response.searchTerm.orEmpty(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                        .clickable {
                            // The view model receives the chosen entry first; only after that is
                            // focus cleared and the recent list hidden.
                            viewModel.searchFromOldNavigation(response)
                            focusManager.clearFocus()
                            // This write goes to the state shared with the caller, so whatever
                            // reads showOldSearches sees false.
                            showOldSearches.value = false
                        }
                        .clearAndSetSemantics {
                            // The fixed resource text replaces the text's own semantics, so the
                            // spoken label for this row does not include the term itself.
                            this.contentDescription =
                                context.getString(R.string.search_screen__old_search_text_content_description)
                        },
                    maxLines = 1
                )
                IconButton(
                    onClick = {
                        viewModel.searchDeleteClick(response)
                    },
                    modifier = Modifier
                        .height(25.dp)
                        .width(25.dp)
                        .clearAndSetSemantics {
                            // The label is the resource string with the term filled in by
                            // String.format, so the resource is expected to contain a format
                            // placeholder.
                            this.contentDescription =
                                context.getString(R.string.search_screen__delete_search_content_description)
                                    .format(response.searchTerm)
                        }
                ) {
                    // fillMaxSize makes the icon fill the 25 dp square of the button.
                    IconEnlace(
                        iconId = IconsApp.Delete,
                        modifier = Modifier.fillMaxSize(),
                        fontSize = 13.0.sp
                    )
                }
            }
        }
    }
}
