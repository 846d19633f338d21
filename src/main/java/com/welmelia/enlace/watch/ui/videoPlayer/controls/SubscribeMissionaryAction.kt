/*
 * Handles the subscribe action from the missionary clip. It calls the view model's subscription
 * tracking, hides the clip, pauses the player and sets the screen to portrait.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.Player
import unnamed.setPortrait

internal class SubscribeMissionaryAction(
    private val viewModel: VideoPlayerViewModel,
    private val context: Context,
    private val playerState: MutableState<Player>
) : () -> Unit {
    override fun invoke() {
        viewModel.trackSubscribeMissionary()
        viewModel.showMissionaryClip = false
        // readPlayer may return null. In that case pausing is skipped, but the clip stays hidden
        // and the orientation still changes.
        readPlayer(playerState)?.pause()
        context.setPortrait()
    }
}
