/*
 * Callback passed as setSubtitle. It receives the chosen index and ignores it.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal object ComposableSingletonsSelectOptions2Action1 : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
