/*
 * A callback that hides the cast menu by clearing the view model's showCastMenu flag.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel

internal class CloseCastMenu(
    private val viewModel: VideoPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showCastMenu = false
    }
}
