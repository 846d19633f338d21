/*
 * Zero-argument callback passed as navigateToMissionaryHome. Invoking it does nothing.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsMissionaryClipPlayerScreen2Action1 : () -> Unit {
    override fun invoke() {
    }
}
