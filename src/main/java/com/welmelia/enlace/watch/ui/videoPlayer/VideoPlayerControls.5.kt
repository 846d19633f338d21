/*
 * Renders the player's control overlay only from the values passed in and keeps no state, so the
 * caller must recompose it with new times, play state and slider position; controls report back
 * through method references bound to the listener.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme

// Lays out the header, the playback actions, the time display and slider, and the footer
// options over the player, forwarding each user action to the listener.
@Composable
internal fun ContentBodyVideoPlayerControls(
    title: String,
    totalDuration: Double,
    currentTime: Double,
    isPlaying: Boolean,
    bufferPercent: Int,
    percentageSlider: Float,
    listener: ListenerPlayerControls
) {
    // Covers the whole player with the theme's blockedOne background, inset 27dp at the sides and
    // 31dp at top and bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.blockedOne)
            .padding(horizontal = 27.dp, vertical = 31.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // With full height and SpaceBetween, the header sits at the top, the inner column at the
        // bottom, and the playback actions in the space between.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VideoPlayerHeader(title, listener::closeAction, listener::castAction)
            PlayerActions(listener::backward, listener::playPause, listener::forward, isPlaying)
            // Groups time, slider and footer so that SpaceBetween treats them as one bottom block.
            Column {
                TimeInfo(currentTime, totalDuration)
                TimeSlider(percentageSlider, bufferPercent, listener::seekTo)
                FooterOptions(
                    listener::openTranscription,
                    listener::subtitlesAction,
                    listener::qualityAction,
                    listener::resourcesAction
                )
            }
        }
    }
}
