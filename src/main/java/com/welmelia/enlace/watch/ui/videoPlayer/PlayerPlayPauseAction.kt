/*
 * Wraps the play/pause callback as a handler that runs it and always returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class PlayerPlayPauseAction(
    private val playPause: () -> Unit
) : () -> Boolean {

    override fun invoke(): Boolean {
        playPause.invoke()
        return true
    }
}
