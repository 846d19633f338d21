/*
 * Click handler for the ad's web link: it logs WebMyAd with the view model's Firebase data, then
 * has the view model open the stored link.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class WebMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context,
    private val link: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.WebMyAd, viewModel.dataFirebase)
        viewModel.openLink(context, link)
    }
}
