/*
 * Wraps an action so that each invocation runs it and then returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class FooterNarratedBibleAction(
    private val narratedBibleAction: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        narratedBibleAction.invoke(); return true
    }
}
