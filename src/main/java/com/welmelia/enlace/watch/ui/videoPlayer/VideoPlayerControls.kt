/*
 * Draws the video player's touch overlay from state the caller passes in, and reports user actions
 * through ListenerPlayerControls instead of changing playback itself. A Box stacks a full-size row
 * of two equal tap halves, plus an optional next-video popup, beneath the fading controls body.
 * The caller owns visibility: a tap only calls showControlsAction, so isVisible must change
 * upstream before the body appears.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo

// Playback overlay: tap areas on the left and right halves of the player,
// the next-video popup, and the animated body of the controls.
@Composable
fun VideoPlayerControls(
    isVisible: Boolean,
    totalDuration: Double,
    currentTime: Double,
    title: String,
    isPlaying: Boolean,
    disableControls: Boolean,
    bufferPercent: Int,
    percentageSlider: Float,
    listener: ListenerPlayerControls,
    nextVideo: NextVideoInfo?,
) {
    // Later children of a Box are drawn on top, so the controls body sits over the tap row.
    Box(){
        // When disableControls is true, nothing is composed: no tap areas, no popup and no
        // controls.
        if(!disableControls) {
            Row(modifier = Modifier.fillMaxSize()) {

                var clickBackward by remember { mutableStateOf(false) }
                var clickForward by remember { mutableStateOf(false) }

                // Both halves have weight 1f, so they split the width left over after the popup
                // equally.
                Box(
                    modifier = Modifier.weight(1f)
                        .fillMaxHeight()
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            // Because onDoubleTap is set, a single tap is reported only after the
                            // double-tap timeout passes.
                            detectTapGestures(
                                onDoubleTap = {
                                    clickBackward = true
                                    listener.backwardAction()
                                },
                                onTap = { listener.showControlsAction() }
                            )
                        }) {}
                Box(
                    modifier = Modifier.weight(1f)
                        .fillMaxHeight()
                        .background(Color.Transparent)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onDoubleTap = {
                                    clickForward = true
                                    listener.forwardAction()
                                },
                                onTap = { listener.showControlsAction() }
                            )
                        }) {}

                // The popup needs a non-null nextVideo whose isVisibleNext() is true, and the
                // controls must be hidden, so it never shows together with the controls body.
                if (nextVideo != null && nextVideo.isVisibleNext() && !isVisible) {
                    NextVideoPopUp(
                        modifier = Modifier.align(Alignment.Bottom)
                            .padding(end = 25.dp, bottom = 19.dp),
                        nextVideo,
                        onClick = { listener.nextVideoAction() }
                    )
                }


            }
            // Fades the body in and out when isVisible changes, rather than removing it abruptly.
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ContentBodyVideoPlayerControls(
                    title,
                    totalDuration,
                    currentTime,
                    isPlaying,
                    bufferPercent,
                    percentageSlider,
                    listener
                )
            }
        }
    }

}
