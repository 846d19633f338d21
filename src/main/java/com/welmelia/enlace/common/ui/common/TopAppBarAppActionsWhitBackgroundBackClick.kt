/*
 * Back-click handler that runs the optional actionClose callback first, then pops the back stack.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController

internal class TopAppBarAppActionsWhitBackgroundBackClick(
    private val navController: NavController,
    private val actionClose: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        actionClose?.invoke()
        navController.popBackStack()
    }
}
