/*
 * Click action that records a PPV event and then opens the PPV flow for renting the current
 * program, mirroring PurchasePpvAction but with rental values.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.navigation.NavController

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

private class RentPpvAction(
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        viewModel.trackPpvEvent()


        // The price and rental days come from ppvData, defaulting to "0" and 0 when it is null.
        return openPpv(
            contentId = viewModel.programData?.id ?: "",
            typePpv = "rent",
            price = viewModel.ppvData?.rentalPrice ?: "0",
            durationRent = viewModel.ppvData?.rentalDays ?: 0,
            navController = navController,
        )
    }
}
