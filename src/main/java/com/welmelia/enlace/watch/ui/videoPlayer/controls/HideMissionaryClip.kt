/*
 * A callback that hides the missionary clip by clearing the view model's showMissionaryClip flag.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel

internal class HideMissionaryClip(
    private val viewModel: VideoPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showMissionaryClip = false
    }
}
