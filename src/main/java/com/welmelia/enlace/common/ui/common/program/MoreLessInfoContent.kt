/*
 * Adapts a MutableState flag and a toggle callback into a composable that renders MoreLessInfo.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class MoreLessInfoContent(
    private val changeExpandedState: () -> Unit,
    private val expandedInfo: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading expandedInfo.value here subscribes this composition to the state, so it
        // recomposes when the flag changes.
        return MoreLessInfo(
            expandedInfo = expandedInfo.value,
            onClick = changeExpandedState,
        )
    }
}
