/*
 * Back-click handler: when invoked, pops the NavController back stack, with the pop wrapped in
 * ControlClickImpl's clickOnce.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController
import com.welmelia.enlace.util.ControlClickImpl

internal class TopAppBarAppActionsBackClick(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        ControlClickImpl.getInstance().clickOnce {
            navController.popBackStack()
        }
    }
}
