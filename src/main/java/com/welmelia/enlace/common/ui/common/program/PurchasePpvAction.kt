/*
 * Click action that records a PPV event on the view model and then opens the PPV flow for buying
 * the current program.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.navigation.NavController

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

private class PurchasePpvAction(
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        viewModel.trackPpvEvent()


        // A purchase always passes durationRent 0, and passes a price of "0" when no ppvData is
        // loaded.
        return openPpv(
            contentId = viewModel.programData?.id ?: "",
            typePpv = "purchase",
            price = viewModel.ppvData?.purchasePrice ?: "0",
            durationRent = 0,
            navController = navController,
        )
    }
}
