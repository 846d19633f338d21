/*
 * Wraps the footer's subtitles callback as a handler that runs it and always returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class FooterSubtitlesAction(
    private val subtitlesAction: () -> Unit
) : () -> Boolean {


    override fun invoke(): Boolean {
        subtitlesAction.invoke()
        return true
    }

}
