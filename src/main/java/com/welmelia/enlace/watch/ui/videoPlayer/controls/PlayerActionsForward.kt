/*
 * Calls the forward function on every invocation and returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class PlayerActionsForward(private val forward: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean { forward(); return true }
}
