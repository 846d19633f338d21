/*
 * Renders the option at a given list index as a ContentItem with a fixed width of 126 dp. Its
 * accessibility semantics are replaced by a SelectOptionsPlayerItemSemantics built from the same
 * data, index and current value. The context and the four string resource ids are only passed on,
 * so that class chooses the spoken description.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

internal class SelectOptionsPlayerItem(
    private val data: List<OptionsPlayer>,
    private val current: Int,
    private val actionSelect: (Int) -> Unit,
    private val context: Context,
    private val idDefaultItemSelectedDescription: Int,
    private val idDefaultItemDescription: Int,
    private val idItemSelectedDescription: Int,
    private val idItemDescription: Int
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        ContentItem(
            Modifier
                .width(126.dp)
                .clearAndSetSemantics(
                    SelectOptionsPlayerItemSemantics(
                        data,
                        index,
                        context,
                        current,
                        idDefaultItemSelectedDescription,
                        idDefaultItemDescription,
                        idItemSelectedDescription,
                        idItemDescription,
                        actionSelect
                    )
                ), data[index], current, actionSelect
        )
    }
}
