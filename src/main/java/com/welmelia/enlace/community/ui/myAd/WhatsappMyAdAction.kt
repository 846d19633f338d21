/*
 * Click handler for the ad's WhatsApp contact: it logs WhatsappMyAd with the view model's Firebase
 * data, then asks the view model to open WhatsApp.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class WhatsappMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.WhatsappMyAd, viewModel.dataFirebase)
        viewModel.openWhatsapp(context)
    }
}
