/*
 * Shows the font size selector through its shared state, then calls the view model's
 * trackFontSize.
 */
package com.welmelia.enlace.read.ui.articleReader

import androidx.compose.runtime.MutableState

internal class OnClickFontSizeAction(
    private val viewModel: ArticleReaderViewModel,
    private val showFontSizeSelect: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFontSizeSelect.value = true
        viewModel.trackFontSize()
    }
}
