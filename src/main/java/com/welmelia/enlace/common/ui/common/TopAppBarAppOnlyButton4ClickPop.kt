/*
 * An accessibility click action that pops the NavController back stack.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController

internal class TopAppBarAppOnlyButton4ClickPop(
    private val navController: NavController
): () -> Boolean {
    override fun invoke(): Boolean {
        navController.popBackStack()
        // Reports the action as handled whatever popBackStack itself returned.
        return true
    }
}
