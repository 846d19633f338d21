/*
 * Has the same shape as the other back callback: a zero-argument function object that forwards
 * every captured dependency unchanged to actionBack whenever it is invoked.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.Player
import kotlinx.coroutines.CoroutineScope

internal class ExoPlayerActionBackCallback(
    private val viewModel: VideoPlayerViewModel,
    private val coroutineScope: CoroutineScope,
    private val castManager: MutableState<CastManager>,
    private val systemUiController: SystemUiController,
    private val context: Context,
    private val navController: NavController,
    private val playerState: MutableState<Player>,
) : () -> Unit {
    /**
     * The cast manager and player are passed as MutableState holders rather than read now, so
     * actionBack works with whatever they contain when back is pressed.
     */
    override fun invoke() {
        actionBack(
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            castManager = castManager,
            systemUiController = systemUiController,
            context = context,
            navController = navController,
            playerState = playerState
        )
    }
}
