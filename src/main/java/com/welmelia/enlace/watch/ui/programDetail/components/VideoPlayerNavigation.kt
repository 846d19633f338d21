/*
 * Opens the player for one video, applying the same empty-id and acquired checks as the mini
 * detail navigation.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.navigation.NavController

import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen

internal class VideoPlayerNavigation(
    private val videoId: String,
    private val viewModel: ProgramDetailViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (videoId.isNotEmpty()) {
            if (viewModel.ppvData != null && viewModel.programData?.acquired != true) return
            val route = VideoPlayerScreen.instance.getRuteWithParameters(videoId)
            // Pops the back stack down to the program detail route, which stays, and saves the
            // popped destinations' state. launchSingleTop avoids stacking a second player on top,
            // and restoreState reuses any state saved earlier.
            navController.navigate(route) {
                popUpTo(ProgramDetailScreen.instance.routeWithParameters) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}
