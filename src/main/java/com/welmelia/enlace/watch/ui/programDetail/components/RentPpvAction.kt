/*
 * Callable that logs a pay-per-view event, then opens the rental flow with the rental price and
 * period.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal class RentPpvAction(
    private val viewModel: ProgramDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.trackPpvEvent()
        // With no ppvData, the price falls back to "0" and days to 0.
        openPpv(
            model = viewModel,
            action = "rent",
            price = viewModel.ppvData?.rentalPrice ?: "0",
            days = viewModel.ppvData?.rentalDays ?: 0
        )
    }
}
