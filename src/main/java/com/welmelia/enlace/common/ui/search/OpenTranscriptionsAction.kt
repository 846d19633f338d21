/*
 * Click handler that shows the transcriptions modal, loads transcriptions for the result, then
 * reports the opening.
 */
package com.welmelia.enlace.common.ui.search

import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

internal class OpenTranscriptionsAction(
    private val viewModel: SearchViewModel,
    private val item: ResultSearchItem
) : () -> Unit {

    override fun invoke() {
        viewModel.showTranscriptionsModal = true
        viewModel.getTranscriptions(item)
        // A null id is sent as an empty string.
        viewModel.openTranscriptionsEvent(item.id ?: "")
    }
}
