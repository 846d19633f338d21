/*
 * Sends an entered access code to buy the shown content. It logs the send event first, then
 * launches the view model's purchase in the given coroutine scope, so the caller returns without
 * waiting for the purchase.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetPurchaseByAccessCode(
    private val firebaseService: FirebaseService?,
    private val data: MiniDetailData?,
    private val coroutine: CoroutineScope,
    private val viewModel: GenericMiniDetailViewModelOld
) : (String) -> Unit {
    override fun invoke(accessCode: String) {
        firebaseService?.logEvent(Events.SendAcquireByAccessCode, listOf(LogData("content_id", data?.contentId ?: "")))
        // The event is logged before the purchase starts, so it is recorded whatever the outcome;
        // null data passes an empty content id.
        coroutine.launch {
            viewModel.purchaseViaAccessCode(
                accessCode,
                data?.contentId ?: ""
            )
        }
    }
}
