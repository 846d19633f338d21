package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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

// Lays out the playback controls: the backward and forward tap zones,
// the next-video popup and the animated content body.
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
  showNarratedBible: Boolean,
  showSubtitles: Boolean,
  showResources: Boolean,
  isCasting: Boolean,
) {
  Box(modifier = Modifier) {
    // When controls are disabled, neither the tap zones nor the control body is composed, so the
    // player gets no gestures from here.
    if (!disableControls) {
      Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        // These flags are set on double tap, but nothing shown here reads them.
        var clickBackward by remember { mutableStateOf(false) }
        var clickForward by remember { mutableStateOf(false) }

        // Left half of the screen: a double tap seeks backward, a single tap shows the controls.
        Box(
          modifier = Modifier.weight(1f).fillMaxHeight().background(color = Color.Transparent)
            .pointerInput(Unit) {
              // With onDoubleTap set, a single tap is reported only after the double-tap timeout
              // passes, so showing controls lags slightly.
              detectTapGestures(
                onDoubleTap = {
                  clickBackward = true
                  listener.backwardAction()
                },
                onTap = { listener.showControlsAction() }
              )
            },
        ) {}
        // Right half mirrors the left, with a double tap seeking forward.
        Box(
          modifier = Modifier.weight(1f).fillMaxHeight().background(color = Color.Transparent)
            .pointerInput(Unit) {
              detectTapGestures(
                onDoubleTap = {
                  clickForward = true
                  listener.forwardAction()
                },
                onTap = { listener.showControlsAction() }
              )
            },
        ) {}

        // The popup only shows while the main controls are hidden, so it never overlaps the
        // control body; a null nextVideo or one that is not marked visible shows nothing.
        if (nextVideo != null && (nextVideo.isVisibleNext()) && isVisible.not()) {
          NextVideoPopUp(modifier = Modifier.align(Alignment.Bottom).padding(start = 0.dp, top = 0.dp, end = 25.dp, bottom = 19.dp), info = nextVideo, onClick = { listener.nextVideoAction() })
        }
      }

      // Drawn after the tap-zone row, so while visible the control body sits above it and takes
      // touches first; the fade keeps it composed until the exit animation ends.
      AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
        ContentBodyVideoPlayerControls(
          title,
          totalDuration,
          currentTime,
          isPlaying,
          bufferPercent,
          percentageSlider,
          listener,
          showNarratedBible,
          showSubtitles,
          showResources,
          isCasting,
        )
      }
    }
  }
}
