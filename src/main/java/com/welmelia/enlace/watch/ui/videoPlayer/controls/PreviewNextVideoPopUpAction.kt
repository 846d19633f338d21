/*
 * Singleton whose invoke does nothing, so calling it has no effect.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

private object PreviewNextVideoPopUpAction : () -> Unit {
    override fun invoke() {}
}
