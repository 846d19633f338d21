/*
 * Callable that logs a pay-per-view event, then opens the purchase flow.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class PurchasePpvAction(
    private val viewModel: ProgramDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.trackPpvEvent()
        // A missing purchase price becomes "0", and days stays 0 for a purchase.
        openPpv(
            model = viewModel,
            action = "purchase",
            price = viewModel.ppvData?.purchasePrice ?: "0",
            days = 0
        )
    }
}
