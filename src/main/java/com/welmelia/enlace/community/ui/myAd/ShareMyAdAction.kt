/*
 * Click handler for sharing the ad: it logs ShareMyAd with the view model's Firebase data, then
 * asks the view model to share.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class ShareMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.ShareMyAd, viewModel.dataFirebase)
        viewModel.share(context)
    }

}
