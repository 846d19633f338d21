/*
 * Adds one item per player option to a lazy list, each with a fixed width, a spoken description
 * and a select action. The description comes from a default pair of strings for the option with id
 * 0 and a general pair for the rest. Each pair is split by whether the option's id matches
 * current. The option, the current id and the callback also go to ContentItem.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp

class SelectOptionsPlayerItems(
    private val data: List<OptionsPlayer>,
    private val current: Int,
    private val actionSelect: (Int) -> Unit,
    private val context: Context,
    private val idDefaultItemSelectedDescription: Int,
    private val idDefaultItemDescription: Int,
    private val idItemSelectedDescription: Int,
    private val idItemDescription: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        // items(data.size) creates exactly one entry per option, so index always lies within data,
        // and an empty list adds nothing.
        it.items(data.size) { index ->
            ContentItem(
                modifier = Modifier
                    .width(126.dp)
                    .clearAndSetSemantics {
                        // Option id 0 is the default entry and uses its own descriptions
                        contentDescription = if (data[index].id == 0) {
                            context.getString(
                                if (current == 0) idDefaultItemSelectedDescription else idDefaultItemDescription,
                                data[index].label
                            )
                        } else {
                            // For example, with current 3 the option with id 3 gets the selected
                            // string and every other non-default option gets the plain one.
                            context.getString(
                                if (current == data[index].id) idItemSelectedDescription else idItemDescription,
                                data[index].label
                            )
                        }
                        // Passes the option's id, not its index, to actionSelect and returns true
                        // to mark the click handled.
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
}
