/*
 * Calls the playPause function on every invocation and returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class PlayerActionsPlayPause(private val playPause: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean { playPause(); return true }
}
