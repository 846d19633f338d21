/*
 * Dismiss handler that clears the view model's showClipAd flag and then navigates to the
 * DigitalMissionaryScreen route, in that order.
 */
package com.welmelia.enlace.auth.ui.profile

import androidx.navigation.NavController
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryScreen

class ProfileMenuClipAdDismiss(
    private val viewModel: ProfileMenuViewModel,
    private val navController: NavController) : () -> Unit {

    override fun invoke() {
        viewModel.showClipAd = false
        navController.navigate(DigitalMissionaryScreen.instance.route)
    }
}
