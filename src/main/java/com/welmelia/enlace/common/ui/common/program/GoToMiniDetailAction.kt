/*
 * Builds a click handler that opens the mini detail screen with the video id as a query parameter;
 * it does nothing for an empty id, or when pay-per-view data exists and the program is not marked
 * acquired, which includes null program data.
 */
package com.welmelia.enlace.common.ui.common.program

import androidx.navigation.NavController

import com.welmelia.enlace.common.navigation.AppScreens
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel

internal fun GoToMiniDetailAction(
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
            navController.navigate(AppScreens.VideoMiniDetail.route + "?id=" + videoId)
        }
    }
