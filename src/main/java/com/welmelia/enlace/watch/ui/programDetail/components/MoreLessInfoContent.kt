/*
 * Wraps MoreLessInfo, passing the caller's toggle callback and the current value of the shared
 * expanded flag on each composition.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MoreLessInfoContent(
    private val changeExpandedState: () -> Unit,
    private val expandedInfoState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        MoreLessInfo(expandedInfoState.value, changeExpandedState)
    }
}
