/*
 * Builds a click handler that opens the video player for a video id, with the same empty-id and
 * pay-per-view guards as the mini detail action.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.navigation.NavController

import com.welmelia.enlace.common.navigation.AppScreens
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal fun GoToVideoPlayerAction(
    videoId: String,
    viewModel: ProgramDetailViewModel,
    navController: NavController
): () -> Unit =
    action@{
        if (videoId.isNotEmpty()) {
            // Pay-per-view content is only reachable once it has been acquired
            if (viewModel.ppvData != null && viewModel.programData?.acquired != true) {
                return@action
            }
            // These options pop back to the program detail entry before the player opens, saving
            // and restoring state.
            val options = VideoPlayerNavOptions()
            navController.navigate(
                AppScreens.VideoPlayerScreen.route + "?id=" + videoId,
                options
            )
        }
    }
