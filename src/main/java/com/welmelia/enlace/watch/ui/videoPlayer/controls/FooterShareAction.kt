/*
 * Runs the given share action on each invocation, then returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class FooterShareAction(
    private val shareAction: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        shareAction.invoke(); return true
    }
}
