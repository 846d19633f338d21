/*
 * Calls the backward function on every invocation and returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class PlayerActionsBackward(private val backward: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean { backward(); return true }
}
