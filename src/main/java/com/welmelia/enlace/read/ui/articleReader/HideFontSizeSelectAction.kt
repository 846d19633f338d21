/*
 * Callback that hides the font size selector by setting its shared visibility state to false.
 */
package com.welmelia.enlace.read.ui.articleReader

import androidx.compose.runtime.MutableState

internal class HideFontSizeSelectAction(private val showFontSizeSelect: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showFontSizeSelect.value = false
    }
}
