/*
 * A click callback that wraps the caller's back action in TopAppBarAppOnlyButton6ClickAction and
 * hands it to clickOnce with its first argument left at default.
 */
package com.welmelia.enlace.common.ui.common

import com.welmelia.enlace.util.ControlClickImpl

private class TopAppBarAppOnlyButton6Click(
    private val actionBack: () -> Unit
): () -> Unit {
    override fun invoke() {
        ControlClickImpl.getInstance().clickOnce(event = TopAppBarAppOnlyButton6ClickAction(
            actionBack = actionBack
        ))
    }
}
