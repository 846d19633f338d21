/*
 * Callback that dismisses the access-code prompt: it clears the purchase error flag, logs a cancel
 * event tagged with the content id, then hides the access-code view.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class GenericMiniDetailCancelAccessCode(private val viewModel: GenericMiniDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isErrorPurchaseAccessCode = false
        viewModel.firebaseService.logEvent(
            Events.CancelAcquireByAccessCode,
            listOf(
                LogData("content_id", viewModel.genericActionManager.contentId ?: ""),
            ),
        )
        viewModel.showAccessCode = false
    }
}
