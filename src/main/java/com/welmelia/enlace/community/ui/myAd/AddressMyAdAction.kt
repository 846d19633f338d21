/*
 * Click handler for the ad's address: it logs AddressMyAd with the view model's Firebase data,
 * then asks the view model to open navigation to the address coordinates.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class AddressMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.AddressMyAd, viewModel.dataFirebase)
        // If data, address or a coordinate is null, that coordinate becomes 0.0, and navigation is
        // still opened.
        viewModel.openNavigation(context, viewModel.data?.address?.latitude?.toDouble() ?: 0.0, viewModel.data?.address?.longitude?.toDouble() ?: 0.0)
    }
}
