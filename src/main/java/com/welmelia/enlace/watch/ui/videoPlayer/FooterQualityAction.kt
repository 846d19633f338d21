/*
 * Wraps the footer's quality callback as a handler that runs it and always returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class FooterQualityAction(
    private val qualityAction: () -> Unit
) : () -> Boolean {


    override fun invoke(): Boolean {
        qualityAction.invoke()
        return true
    }

}
