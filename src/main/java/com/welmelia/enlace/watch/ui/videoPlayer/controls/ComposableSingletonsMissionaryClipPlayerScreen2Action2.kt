/*
 * Zero-argument callback passed as onBackPressed. Invoking it does nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsMissionaryClipPlayerScreen2Action2 : () -> Unit {
    override fun invoke() {
    }
}
