/*
 * Runs the given cast action on every invocation, then returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class HeaderCastAction(
    private val castAction: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        castAction.invoke(); return true
    }
}
