/*
 * Wraps the forward callback as a handler that runs it and always returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class PlayerForwardAction(
    private val forward: () -> Unit
) : () -> Boolean {

    override fun invoke(): Boolean {
        forward.invoke()
        return true
    }
}
