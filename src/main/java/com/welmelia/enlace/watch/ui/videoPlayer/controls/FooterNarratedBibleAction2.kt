/*
 * Runs the given narrated Bible action on each call, then returns true.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private class FooterNarratedBibleAction2(
    private val narratedBibleAction: () -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        narratedBibleAction.invoke(); return true
    }
}
