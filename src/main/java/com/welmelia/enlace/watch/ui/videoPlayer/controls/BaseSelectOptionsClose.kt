/*
 * Wraps a close action as a callback that runs it and always reports true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

class BaseSelectOptionsClose(
    private val actionClose: () -> Unit
) : () -> Boolean {
    override fun invoke(): Boolean {
        actionClose()
        return true
    }
}
