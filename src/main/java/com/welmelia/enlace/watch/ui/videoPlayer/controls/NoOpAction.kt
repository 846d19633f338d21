/*
 * A shared callback that does nothing, for slots where an action is required but none applies.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
