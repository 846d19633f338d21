/*
 * Item-click handler that sets showClipAd only when the digital missionary button is enabled and
 * the clicked label equals the localized Community label; any other click changes nothing.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.navigation.NavController
import com.welmelia.enlace.R

class ProfileMenuItemClick(
    private val viewModel: ProfileMenuViewModel,
    private val navController: NavController) : (String) -> Unit {


    override fun invoke(it: String) {
        if (viewModel.showButtonDigitalMissionary && it == navController.context.getString(R.string.ProfileMenu_Label_Community)) {
            viewModel.showClipAd = true
        }
    }
}
