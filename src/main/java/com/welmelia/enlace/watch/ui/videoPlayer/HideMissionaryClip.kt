/*
 * Callable that hides the missionary clip by clearing the view model's flag.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

internal class HideMissionaryClip(private val viewModel: VideoPlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setShowMissionaryClip(false)
    }
}
