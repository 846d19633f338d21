/*
 * Click handler for the ad's email: it logs EmailMyAd with the view model's Firebase data, then
 * asks the view model to send an email.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class EmailMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.EmailMyAd, viewModel.dataFirebase)
        viewModel.sendEmail(context)
    }
}
