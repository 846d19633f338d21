/*
 * Sets the screen-reader description and click action for one option item. It picks one of four
 * string resources depending on whether the option is the default and whether it is the current
 * one. The option's label fills each resource.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

internal class SelectOptionsPlayerItemSemantics(
    private val data: List<OptionsPlayer>,
    private val index: Int,
    private val context: Context,
    private val current: Int,
    private val idDefaultItemSelectedDescription: Int,
    private val idDefaultItemDescription: Int,
    private val idItemSelectedDescription: Int,
    private val idItemDescription: Int,
    private val actionSelect: (Int) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // An id of 0 means the default option. For example, with current 0 the default option uses
        // idDefaultItemSelectedDescription. An option with id 3 uses idItemSelectedDescription
        // only when current is 3.
        semantics.contentDescription = if (data[index].id == 0) context.getString(
            if (current == 0) idDefaultItemSelectedDescription else idDefaultItemDescription,
            data[index].label
        )
        else context.getString(
            if (current == data[index].id) idItemSelectedDescription else idItemDescription,
            data[index].label
        )
        semantics.onClick(action = SelectOptionsPlayerItemAction(actionSelect, data, index))
    }
}
