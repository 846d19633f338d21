/*
 * Renders the option at a given grid index as a full-width ContentItem, passing along the same
 * current value and selection callback for every cell.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LazyVerticalContentItem(
    private val data: List<OptionsPlayer>,
    private val current: Int,
    private val actionSelect: (Int) -> Unit
) {

    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // An index outside the range of data throws here.
        ContentItem(Modifier.fillMaxWidth(), data[index], current, actionSelect)
    }

}
