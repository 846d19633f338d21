/*
 * Click handler for the ad's YouTube link: it logs YoutubeMyAd with the view model's Firebase
 * data, then has the view model open the stored link.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import com.welmelia.enlace.shared.common.domain.utilities.Events

class YoutubeMyAdAction(
    private val viewModel: MyAdScreenViewModel,
    private val context: Context,
    private val link: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.firebaseService.logEvent(Events.YoutubeMyAd, viewModel.dataFirebase)
        viewModel.openLink(context, link)
    }
}
