/*
 * Supplies a new mutable integer state, starting at zero, each time it is invoked.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private data object CountItemsLoadingState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
