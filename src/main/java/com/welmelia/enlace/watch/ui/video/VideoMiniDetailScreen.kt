/*
 * Defines a bottom-sheet navigation destination that needs an active session and shows video
 * details for an id taken from the route query or from either deeplink path. Content reads the id
 * from the back stack arguments and passes it, with the app state and its sheet-hiding callback,
 * to the body composable.
 */
package com.welmelia.enlace.watch.ui.video

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum

class VideoMiniDetailScreen private constructor() : AnimationScreen() {
    override val route: String = "Detail_video"
    override val title: String = "Video Mini Detail"
    override val parameters = "?id={id}"
    override val routeWithParameters: String = route + parameters

    override val isBottomSheet: Boolean = true
    override val needSessionActive: Boolean = true
    override val routesDeeplink: List<String> = listOf(
        "/video/{id}",
        "/home/video/{id}",
    )

    @Composable
    override fun Content(
        appState: EnlaceAppState,
        backstackEntry: NavBackStackEntry,
        currentMessage: IndicatorSuccessEnum
    ) {
        // A missing argument bundle or id becomes an empty string, which is still passed to the
        // body.
        val videoId = backstackEntry.arguments?.getString("id") ?: ""
        VideoMiniDetailScreenBody(
            videoId = videoId,
            state = appState,
            hideBottomSheet = appState::hideBottomSheet,
        )
    }

    /**
     * Fills the query pattern with a concrete id, so id "42" gives "Detail_video?id=42".
     */
    fun getRuteWithParameters(id: String): String {
        var que = route + "?id=" + id
        return que
    }

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val instance = VideoMiniDetailScreen()
    }
}
