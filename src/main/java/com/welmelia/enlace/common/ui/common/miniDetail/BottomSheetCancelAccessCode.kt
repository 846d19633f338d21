/*
 * Cancels the access-code purchase sheet. It clears the view model's purchase error, logs a cancel
 * event for the content, and then hides the access-code sheet.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.Events

class BottomSheetCancelAccessCode(
    private val viewModel: GenericMiniDetailViewModelOld,
    private val firebaseService: FirebaseService?,
    private val data: MiniDetailData?,
) : () -> Unit {
    override fun invoke() {
        viewModel.isErrorPurchaseAccessCode = false
        // A null service skips logging, and null data logs an empty content id.
        firebaseService?.logEvent(Events.CancelAcquireByAccessCode, listOf(LogData("content_id", data?.contentId ?: ""))) 
        viewModel.showAccessCode = false
    }
}
