/*
 * Navigates to the mini detail route for one video and does nothing when the id is empty.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.navigation.NavController

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailScreen

internal class MiniDetailNavigation(
    private val videoId: String,
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (videoId.isNotEmpty()) {
            // Stops here when ppvData is set and acquired is false or null, which includes a null
            // programData. It continues when ppvData is null or acquired is true.
            if (viewModel.ppvData != null && viewModel.programData?.acquired != true) return
            val route = VideoMiniDetailScreen.instance.getRuteWithParameters(videoId)
            navController.navigate(route)
        }
    }
}
