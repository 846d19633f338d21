/*
 * Runs the given subtitles action on each invocation, then returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class FooterSubtitlesAction(
    private val subtitlesAction: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        subtitlesAction.invoke(); return true
    }
}
