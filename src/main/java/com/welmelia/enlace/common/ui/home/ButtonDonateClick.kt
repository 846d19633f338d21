/*
 * Bundles a Firebase service and a nav controller into a no-argument callback that runs
 * clickButton with both and always returns true.
 */
package com.welmelia.enlace.common.ui.home

import androidx.navigation.NavController

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService

private class ButtonDonateClick(
    private val firebaseService: FirebaseService, private val navController: NavController
) :
    () -> Boolean {
    override fun invoke(): Boolean {
        clickButton(firebaseService, navController)
        return true
    }

}
