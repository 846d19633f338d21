/*
 * Renders one grid cell of player options as a composable function object, which a lazy grid can
 * call with each index. It builds a spoken description from one of four string resources, chosen
 * by whether the option is the default (id 0) and whether it is the current one. It then passes
 * the option, the current id and the select callback on to ContentItem.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

class LazyVerticalContentItem(
    private val data: List<OptionsPlayer>,
    private val current: Int,
    private val actionSelect: (Int) -> Unit,
    private val context: Context,
    private val idDefaultItemSelectedDescription: Int,
    private val idDefaultItemDescription: Int,
    private val idItemSelectedDescription: Int,
    private val idItemDescription: Int,
): @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope, index: Int) {
        // clearAndSetSemantics drops the semantics of the item's children, so screen readers hear
        // only the description and click action set here.
        ContentItem(
            modifier = Modifier.fillMaxWidth().clearAndSetSemantics {
                // Option id 0 is the default entry and uses its own descriptions
                contentDescription = if (data[index].id == 0) {
                    // With current 0, the default option reads the selected default string,
                    // formatted with its label; index must be below data.size or data[index]
                    // throws.
                    context.getString(
                        if (current == 0) idDefaultItemSelectedDescription else idDefaultItemDescription,
                        data[index].label
                    )
                } else {
                    // A non-default option counts as selected only when its id equals current; for
                    // example, current 3 marks only the option with id 3.
                    context.getString(
                        if (current == data[index].id) idItemSelectedDescription else idItemDescription,
                        data[index].label
                    )
                }
                // Returning true reports the accessibility click as handled after the option's id
                // is selected.
                onClick {
                    actionSelect(data[index].id)
                    true
                }
            },
            player = data[index],
            current = current,
            actionSelect = actionSelect
        )
    }
}
