/*
 * An event that pops the back stack, dropping popBackStack's Boolean result; clickOnce receives
 * it.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController

internal class TopAppBarAppOnlyButton4PopBack(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
