/*
 * Takes a purchased content id, clears the home view model's properties and calls loadData, then
 * navigates to the success-purchase route built from that id. The steps run in that order on every
 * call.
 */
package com.welmelia.enlace.common.ui.home

import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseScreen

internal class PurchaseSuccessNavigation(
    private val viewModel: HomeViewModel,
    private val appState: EnlaceAppState
) :
    (String) -> Unit {
    override fun invoke(contentId: String) {
        viewModel.clearProperties()
        viewModel.loadData()
        appState.navController.navigate(
            SuccessPurchaseScreen.instance.getRuteWithParameters(
                contentId
            )
        )
    }
}
