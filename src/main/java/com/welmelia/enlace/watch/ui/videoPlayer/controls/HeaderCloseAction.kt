/*
 * Runs the given close action on every invocation, then returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class HeaderCloseAction(
    private val closeAction: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        closeAction.invoke(); return true
    }
}
