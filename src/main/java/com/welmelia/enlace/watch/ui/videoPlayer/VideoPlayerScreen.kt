/*
 * Registers the video player as a navigable screen whose route carries a video id and a start
 * offset in seconds, reachable also by the /watch/{id} deep link. Its Content reads both arguments
 * back from the back stack entry and hands them to the player body. An active session is required.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.navigation.screen.AnimationScreen
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.watch.ui.videoPlayer.controls.VideoPlayerScreenBody

class VideoPlayerScreen private constructor() : AnimationScreen() {

    companion object {
        val instance = VideoPlayerScreen()
    }

    override val route = "Video_Player_Screen"
    override val title: String = "Video Screen"
    override val parameters: String = "?id={id}&seconds={seconds}"
    override val routeWithParameters: String = "$route$parameters"
    override val routesDeeplink: List<String> = listOf("/watch/{id}")
    override val needSessionActive: Boolean = true

    /**
     * Builds the concrete route, for example getRuteWithParameters("42", 90) gives
     * "Video_Player_Screen?id=42&seconds=90"; seconds defaults to 0, so playback starts at the
     * beginning.
     */
    fun getRuteWithParameters(id: String, seconds: Int = 0): String {
        return "$route?id=$id&seconds=$seconds"
    }

    /**
     * The deep link pattern has no seconds value, so any {seconds} placeholder left in the built
     * route becomes 0.
     */
    override fun getRouteWithParametersDeeplink(url: Uri): String {
        return super.getRouteWithParametersDeeplink(url).replace("{seconds}", "0")
    }

    @Composable
    override fun Content(appState: EnlaceAppState, backstackEntry: NavBackStackEntry, currentMessage: IndicatorSuccessEnum) {
        val navController = appState.navController
        // Missing arguments fall back to id "0" and 0 seconds.
        val id = backstackEntry.arguments?.getString("id") ?: "0"
        val seconds = backstackEntry.arguments?.getString("seconds")?.toInt() ?: 0
        VideoPlayerScreenBody(navController, id, seconds)
    }
}
