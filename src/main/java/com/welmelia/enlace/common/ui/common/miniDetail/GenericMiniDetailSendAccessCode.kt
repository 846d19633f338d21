/*
 * Callback that submits an entered access code: it logs a send event with the content id, then
 * starts the view model's purchase with that code.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GenericMiniDetailSendAccessCode(private val viewModel: GenericMiniDetailViewModel, private val coroutine: CoroutineScope) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.firebaseService.logEvent(
            Events.SendAcquireByAccessCode,
            listOf(
                LogData("content_id", viewModel.genericActionManager.contentId ?: ""),
            ),
        )
        // The launch returns at once, so invoke finishes before the purchase does.
        coroutine.launch {
            viewModel.purchaseViaAccessCode(it, viewModel.genericActionManager.contentId)
        }
    }
}
