/*
 * Click handler for the ad's phone number: it logs PhoneMyAd with the view model's Firebase data,
 * then asks the view model to place a call.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class PhoneMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.PhoneMyAd, viewModel.dataFirebase)
        viewModel.makeCall(context)
    }
}
