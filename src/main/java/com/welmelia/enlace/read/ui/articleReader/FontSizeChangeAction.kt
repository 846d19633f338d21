/*
 * Callback that stores the selected size in the shared font size state.
 */
package com.welmelia.enlace.read.ui.articleReader

import androidx.compose.runtime.MutableState

internal class FontSizeChangeAction(private val fontSize: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(newSize: Int) {
        fontSize.value = newSize
    }
}
