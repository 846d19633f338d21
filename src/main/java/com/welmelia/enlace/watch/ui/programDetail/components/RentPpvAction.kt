package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class RentPpvAction(
    private val viewModel: ProgramDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        // Tracks the event before opening the rental flow.
        viewModel.trackPpvEvent()
        openPpv(
            ppvModel = viewModel,
            ppvBuyType = "rent",
            ppvPrice = viewModel.ppvData?.rentalPrice ?: "0",
            ppvRentalDays = viewModel.ppvData?.rentalDays ?: 0
        )
    }
}
