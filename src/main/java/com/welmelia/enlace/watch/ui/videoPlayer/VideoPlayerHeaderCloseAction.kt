/*
 * Wraps the header's close callback as a handler that runs it and always returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class VideoPlayerHeaderCloseAction(private val closeAction: () -> Unit) : () -> Boolean {

    override fun invoke(): Boolean {
        closeAction.invoke()
        return true
    }
}
