/*
 * Draws the search filter at a given index of a lazy list. A selected filter is drawn by
 * SelectedContentFilter with a ClearFilterAction. An unselected filter becomes a tappable pill
 * wired to SelectFilterAction, and its size depends on whether the device is a phone. Both actions
 * share the view model, the snapshot state list and the selection callback held here. Writes to
 * that state list drive recomposition of the items.
 */
package com.welmelia.enlace.common.ui.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.TextButton

internal class SearchFilterItem(
    private val items: List<SearchFilters>,
    private val isPhone: Boolean,
    private val viewModel: SearchViewModel,
    private val contents: SnapshotStateList<SearchFilters>,
    private val selectedFilter: (SearchFilters?) -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items; an out-of-range index throws.
        val content = items[index]
        if (content.selected) {
            // Tapping this composable's action deselects the filter, but only while the view model
            // permits removal.
            SelectedContentFilter(content = content, action = ClearFilterAction(viewModel = viewModel, contents = contents, content = content, selectedFilter = selectedFilter))
        } else {
            // A phone pill is 32dp tall with a 16dp corner radius, and other devices use 44dp with
            // 22dp. Because the radius is half the height, both ends are fully rounded.
            val pillHeight = if (isPhone) 32.dp else 44.dp
            val pillShape = if (isPhone) 16.dp else 22.dp
            // Unselected filter pill: tapping it selects this filter
            val pillModifier =
                Modifier
                    .height(pillHeight)
                    .padding(horizontal = 8.dp)
                    .background(EnlaceTheme.colors.neutralThree, shape = RoundedCornerShape(pillShape))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable(
                        onClick =
                            SelectFilterAction(
                                viewModel = viewModel,
                                contents = contents,
                                content = content,
                                selectedFilter = selectedFilter,
                            ),
                    )
                    .clearAndSetSemantics(
                        FilterContentDescription(
                            context,
                            content,
                        ),
                    )
            // Because clearAndSetSemantics drops the text's own semantics, screen readers announce
            // only the FilterContentDescription string.
            Box(pillModifier) {
                TextButton(
                    text = stringResource(content.text),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}
