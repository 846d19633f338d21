/*
 * Wraps the backward callback as a handler that runs it and always returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class PlayerBackwardAction(
    private val backward: () -> Unit
) : () -> Boolean {

    override fun invoke(): Boolean {
        backward.invoke()
        return true
    }
}
