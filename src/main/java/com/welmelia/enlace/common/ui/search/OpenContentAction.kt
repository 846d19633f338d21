/*
 * Click handler that drops the current focus and then asks the view model to open the result's
 * content.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.ui.focus.FocusManager
import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

internal class OpenContentAction(
    private val focusManager: FocusManager,
    private val viewModel: SearchViewModel,
    private val item: ResultSearchItem
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        // A null id is sent as an empty string.
        viewModel.openContentEvent(item.id ?: "")
    }
}
