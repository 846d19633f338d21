/*
 * An accessibility click action that calls navigateUp rather than popBackStack, ignores its result
 * and always returns true.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController

internal class TopAppBarIconWithTextNavigateUp(
    private val navController: NavController
): () -> Boolean {
    override fun invoke(): Boolean {
        navController.navigateUp()
        return true
    }
}
