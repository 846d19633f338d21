/*
 * A no-argument click callback that routes its pop-back event through ControlClickImpl's
 * clickOnce, passing 300L, rather than popping the back stack itself.
 */
package com.welmelia.enlace.common.ui.common

import androidx.navigation.NavController
import com.welmelia.enlace.util.ControlClickImpl

private class TopAppBarAppOnlyButton4Click(
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        ControlClickImpl.getInstance().clickOnce(300L, event = TopAppBarAppOnlyButton4PopBack(
            navController = navController
        ))
    }
}
