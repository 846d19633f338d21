package com.welmelia.enlace.watch.ui.videoPlayer.controls

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastManager
import com.welmelia.enlace.watch.ui.videoPlayer.controls.player.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.setPortrait

internal fun readPlayer(playerState: MutableState<Player>): Player? = playerState.value

internal fun readCastManager(castManager: MutableState<CastManager>): CastManager = castManager.value

/**
 * Leaves the player: playback and casting stop, the position is sent and published to the screens
 * that show progress, the system bars and portrait come back, then the screen is popped.
 */
internal fun actionBack(
    viewModel: VideoPlayerViewModel,
    coroutineScope: CoroutineScope,
    castManager: MutableState<CastManager>,
    systemUiController: SystemUiController,
    context: Context,
    navController: NavController,
    playerState: MutableState<Player>,
) {
    readPlayer(playerState)?.stop()
    readCastManager(castManager).clearCast()
    viewModel.sendDataVideo()
    // Runs on the caller's scope without being awaited, so the steps below, including the pop, do
    // not wait for it.
    coroutineScope.launch { nextVideoAction(viewModel) }
    systemUiController.isSystemBarsVisible = true
    // Bars and portrait are restored before the pop, undoing the landscape and hidden bars that
    // the player screen sets on entry.
    context.setPortrait()
    navController.popBackStack()
}
