/*
 * Wraps the close callback of the options selector as a handler that runs it and always returns
 * true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class SelectOptionsPlayerCloseAction(private val actionClose: () -> Unit) :
    () -> Boolean {

    override fun invoke(): Boolean {
        actionClose.invoke()
        return true
    }

}
