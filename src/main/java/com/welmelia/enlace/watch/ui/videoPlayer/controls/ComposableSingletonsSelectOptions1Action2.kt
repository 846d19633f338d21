/*
 * Zero-argument callback passed as closeSelectOptions. Invoking it does nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsSelectOptions1Action2 : () -> Unit {
    override fun invoke() {
    }
}
