/*
 * Callable that hides the cast menu by clearing the view model's flag.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class HideCastMenu(private val viewModel: VideoPlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setShowCastMenu(false)
    }
}
