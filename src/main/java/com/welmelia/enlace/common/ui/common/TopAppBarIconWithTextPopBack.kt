/*
 * An event that pops the back stack, dropping popBackStack's result; TopAppBarIconWithTextClick
 * passes it to clickOnce.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController

internal class TopAppBarIconWithTextPopBack(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
