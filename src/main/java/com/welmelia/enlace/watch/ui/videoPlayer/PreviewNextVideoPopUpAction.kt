/*
 * A single shared no-argument callback whose invoke does nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal object PreviewNextVideoPopUpAction : () -> Unit {

    override fun invoke() {
    }
}
