/*
 * A click callback that passes a TopAppBarIconWithTextPopBack event to clickOnce, with its first
 * argument left at default, instead of popping the back stack directly.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController
import com.welmelia.enlace.util.ControlClickImpl

private class TopAppBarIconWithTextClick(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        ControlClickImpl.getInstance()
            .clickOnce(
                event = TopAppBarIconWithTextPopBack(
                navController = navController
            ))
    }
}
