/*
 * Renders a video player's on-screen controls in Compose and sends each user action to a
 * ListenerPlayerControls. VideoPlayerControls splits the surface into two tap halves. A double tap
 * seeks backward or forward, and a single tap asks the listener to toggle visibility. It also
 * shows the next-video card while the controls are hidden and fades the control body in and out
 * with isVisible. The body stacks a header, the playback buttons, the time labels, the slider and
 * the footer options. The caller owns all playback state and must pass new values back in before
 * the UI changes. The exception is TimeSlider, which keeps a local position during a drag and
 * reports it only through seekTo.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.smarttoolfactory.slider.ColorfulSlider
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextTabBar
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo
import kotlinx.coroutines.delay
import unnamed.formatHourMinSec
import unnamed.formatHourMinSecDescription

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
    // When disableControls is true, neither the tap row nor the control body is composed, so no
    // gestures or controls exist.
    if (!disableControls) {
      // The row holds two weighted tap zones and, optionally, the next-video card. The card has a
      // fixed width and is measured first, so the two zones split the remaining width equally.
      Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        var clickBackward by remember { mutableStateOf(false) }
        var clickForward by remember { mutableStateOf(false) }

        // Left half: a double tap calls backward, and a single tap asks the listener to toggle
        // visibility. pointerInput is keyed on Unit, so the gesture detector is not restarted on
        // recomposition.
        Box(
          modifier = Modifier.weight(1f).fillMaxHeight().background(color = Color.Transparent)
            .pointerInput(Unit) {
              detectTapGestures(
                onDoubleTap = {
                  clickBackward = true
                  listener.backward()
                },
                onTap = { listener.changeIsVisible() }
              )
            },
        ) {}
        // Right half mirrors the left one, except that a double tap calls forward.
        Box(
          modifier = Modifier.weight(1f).fillMaxHeight().background(color = Color.Transparent)
            .pointerInput(Unit) {
              detectTapGestures(
                onDoubleTap = {
                  clickForward = true
                  listener.forward()
                },
                onTap = { listener.changeIsVisible() }
              )
            },
        ) {}

        // The card appears only when the controls are hidden, a next video exists and it reports
        // itself visible. Showing the controls removes the card from composition, which also
        // resets its progress fill.
        if (nextVideo != null && (nextVideo.isVisibleNext()) && isVisible.not()) {
          // The card is bottom-aligned in the row with 25dp end and 19dp bottom padding, and
          // tapping it calls nextVideoAction.
          NextVideoPopUp(modifier = Modifier.align(Alignment.Bottom).padding(start = 0.dp, top = 0.dp, end = 25.dp, bottom = 19.dp), info = nextVideo, onClick = { listener.nextVideoAction() })
        }
      }

      // The body fades in and out instead of appearing instantly, and because it is drawn after
      // the row it sits on top of the tap zones.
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

/**
 * Duration in milliseconds of the next-video progress fill.
 */
private const val LOADING_DURATION = 15000

/**
 * Target width fraction of the progress fill, meaning the full card width.
 */
private const val FULL_PROGRESS = 1f

/**
 * Height in dp shared by the next-video card and its progress fill, so the fill always covers the
 * card vertically.
 */
private const val NEXT_VIDEO_CARD_HEIGHT_DP = 94

// Lays out the header, the playback actions, the time display and slider, and the footer
// options over the player, forwarding each user action to the listener.
@Composable
private fun ContentBodyVideoPlayerControls(
  title: String,
  totalDuration: Double,
  currentTime: Double,
  isPlaying: Boolean,
  bufferPercent: Int,
  percentageSlider: Float,
  listener: ListenerPlayerControls,
  showNarratedBible: Boolean,
  showSubtitles: Boolean,
  showResources: Boolean,
  isCasting: Boolean,
) {
  // Full-size scrim in the theme's blockedOne color, with 27dp side padding and 31dp vertical
  // padding around the controls.
  Box(
    modifier = Modifier.fillMaxSize().background(EnlaceTheme.colors.blockedOne).padding(horizontal = 27.dp, vertical = 31.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    // SpaceBetween pins the header to the top and the bottom group to the bottom, leaving the
    // playback actions in between.
    Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
      // Listener methods are passed as bound references, so each child receives only the callbacks
      // it invokes.
      VideoPlayerHeader(title, listener::closeAction, listener::castAction, isCasting)
      PlayerActions(listener::backward, listener::playPause, listener::forward, isPlaying)
      // The time labels, slider and footer are grouped so they stay stacked together at the
      // bottom.
      Column {
        TimeInfo(currentTime, totalDuration)
        TimeSlider(percentageSlider, bufferPercent, listener::seekTo)
        FooterOptions(
          listener::openTranscription,
          listener::subtitlesAction,
          listener::resourcesAction,
          listener::narratedBibleAction,
          showNarratedBible,
          showSubtitles,
          showResources,
          listener::shareAction,
          isCasting,
        )
      }
    }
  }
}

// Gradient bar that grows linearly to full width over LOADING_DURATION once composed.
@Composable
private fun AnimatedBackground() {
    // Target of the animation; it starts at 0 so the first frame shows no fill.
    var progress by remember { mutableStateOf(0f) }
    // Follows progress over 15000 ms with linear easing. After 7500 ms the value is 0.5, so on the
    // 328dp card the fill is 164dp wide.
    val loadingProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = LOADING_DURATION, easing = LinearEasing),
    )
    Box(
        modifier =
            Modifier
                .height(NEXT_VIDEO_CARD_HEIGHT_DP.dp)
                .background(brush = EnlaceTheme.gradients.watch)
                .fillMaxWidth(loadingProgress)
                .animateContentSize(),
    )
    // Runs once after the first composition and sets the target to 1, which starts the animation.
    // Because progress is remembered, the fill restarts only when it leaves and re-enters
    // composition.
    LaunchedEffect(true) {
        progress = FULL_PROGRESS
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun PreviewVideoPlayerControls() {
    EnlaceTheme {
    }
}

/**
 * Card for the next video: a translucent rounded box with a progress fill behind a row of text and
 * a thumbnail, and the whole card is clickable. info is dereferenced with !!, so callers must pass
 * a non-null value.
 */
@Composable
fun NextVideoPopUp(
    modifier: Modifier = Modifier,
    info: NextVideoInfo?,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            modifier
                .height(NEXT_VIDEO_CARD_HEIGHT_DP.dp)
                .width(328.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.7f))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Composed first so it is drawn behind the row; with TopStart alignment the fill grows
        // from the start edge.
        AnimatedBackground()
        // matchParentSize gives the row exactly the card's size without affecting how the card is
        // measured.
        Row(
            modifier = Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two 1dp spacers anchor both ends for SpaceBetween. With 140dp of text, a 140dp
            // image and 2dp of spacers on a 328dp card, the remaining 46dp splits into three gaps
            // of about 15.3dp.
            Spacer(Modifier.width(1.dp))
            Column(
                modifier = Modifier.width(140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The program line is shown, uppercased and bold, only when info has a program.
                info?.program?.let {
                    LoadTextB1(
                        text = it.uppercase(),
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The title wraps to at most two lines and is ellipsized beyond that.
                LoadTextB1(
                    text = info!!.title,
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The thumbnail is clipped before the blue background, so the background takes the
            // rounded corners, and the gradient border uses the same 8dp radius.
            LoadImageWithoutCache(
                info!!.imageUrl,
                modifier =
                    Modifier
                        .clip(
                            RoundedCornerShape(8.dp),
                        ).background(Color.Blue)
                        .width(140.dp)
                        .height(80.dp)
                        .align(Alignment.CenterVertically)
                        .border(1.dp, EnlaceTheme.gradients.watch, RoundedCornerShape(8.dp)),
            )
            Spacer(Modifier.width(1.dp))
        }
    }
}

@Preview
@Composable
private fun PreviewNextVideoPopUp() {
    // The trailing lambda is the onClick, which does nothing here.
    NextVideoPopUp(
        info =
            NextVideoInfo(
                "T.1 E.4 - ¿Por qué aún no me he casado?",
                "Sí Vale Esperar",
                "https://assets-jpcust.jwpsrv.com/thumbnails/dl42s9xq-1280.jpg",
                "",
                true,
            ),
    ) {}
}

// Header row of the video player: the back button with the title on one side,
// and the optional streaming label with the cast button on the other.
@Composable
private fun VideoPlayerHeader(
    title: String,
    closeAction: () -> Unit,
    castAction: () -> Unit,
    isCasting: Boolean
) {
    // Context is read once per composition to resolve accessibility strings inside the semantics
    // blocks, which are not composable.
    val context = LocalContext.current

    Row(modifier = Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
        // Back
        Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
            // clearAndSetSemantics replaces the icon's own semantics, so screen readers hear only
            // the back description. The custom onClick calls closeAction and returns true to
            // report the action as handled.
            IconButton(
                onClick = { closeAction() },
                Modifier
                    .size(35.dp)
                    .clearAndSetSemantics {
                        contentDescription =
                            context.getString(R.string.VideoPlayer_Accessibility_Button_Back)
                        onClick {
                            closeAction();true
                        }
                    }
            ) {
                IconEnlace(itemIconApp = IconsApp.ArrowBack, fontSize = 15.sp)
            }
            Spacer(Modifier.width(5.dp))
            TextB1(title)
        }

        // Button Group
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Streaming
            if (isCasting) {
                // The streaming label appears only while casting, just before the cast button.
                TextB3(text = context.getString(R.string.VideoPlayer_Label_Streaming))
            }

            // Cast
            IconButton(
                onClick = { castAction() },
                modifier = Modifier
                    .size(35.dp)
                    .clearAndSetSemantics {
                        // The spoken description switches between the control-cast string and the
                        // cast string with isCasting, while the icon stays the same.
                        contentDescription =
                            if (isCasting) context.getString(R.string.VideoPlayer_Accessibility_Button_ControlCast) else context.getString(
                                R.string.VideoPlayer_Accessibility_Button_Cast
                            )
                        onClick {
                            castAction();true
                        }
                    }
            ) {
                IconEnlace(itemIconApp = IconsApp.Miracast, fontSize = 17.sp)
            }
        }
    }
}


// Playback action row: backward, play or pause, forward.
@Composable
private fun PlayerActions(
    backward: () -> Unit,
    playPause: () -> Unit,
    forward: () -> Unit,
    isPlaying: Boolean
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button's semantics are replaced by one description plus an onClick that calls the
        // same callback as a visual click.
        IconButton(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription =
                    context.getString(R.string.VideoPlayer_Accessibility_Button_Backward)
                onClick {
                    backward()
                    true
                }
            },
            onClick = backward
        ) { IconEnlace(itemIconApp = IconsApp.Backward10, fontSize = 40.sp) }
        Spacer(modifier = Modifier.width(60.dp))
        // The central button's icon and spoken label both follow isPlaying: pause while playing,
        // play otherwise. Its 100sp icon sits between the 40sp skip icons, 60dp away from each.
        IconButton(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription =
                    if (isPlaying) context.getString(R.string.VideoPlayer_Accessibility_Button_Pause)
                    else context.getString(R.string.VideoPlayer_Accessibility_Button_Play)
                onClick {
                    playPause()
                    true
                }
            },
            onClick = playPause
        ) { IconEnlace(itemIconApp = if (isPlaying) IconsApp.Pause else IconsApp.Play, fontSize = 100.sp) }
        Spacer(modifier = Modifier.width(60.dp))
        IconButton(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription =
                    context.getString(R.string.VideoPlayer_Accessibility_Button_Forward)
                onClick {
                    forward()
                    true
                }
            },
            onClick = forward
        ) { IconEnlace(itemIconApp = IconsApp.Forward10, fontSize = 40.sp) }
    }

}

//region Preview

@Composable
private fun PreviewPlayerActions() {
    EnlaceTheme {
        PlayerActions(
            backward = {},
            playPause = {},
            forward = {},
            isPlaying = true
        )
    }
}

//endregion Preview

@Composable
fun TimeInfo(
    currentTime: Double,
    totalDuration: Double,
) {
    val context = LocalContext.current
    // Only the spoken form of the total duration is remembered, keyed on totalDuration, so it is
    // formatted once per duration and not on every time update.
    val textDescription = remember(totalDuration) { totalDuration.formatHourMinSecDescription(context) }
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        TextB3(
            text = currentTime.formatHourMinSec(),
            modifier =
                Modifier.clearAndSetSemantics {
                    // The spoken current time is the value divided by 60 and truncated. For
                    // example, 305.6 gives 5.09, which is announced as 5.
                    contentDescription =
                        context.getString(
                            R.string.VideoPlayer_Accessibility_Label_CurrentTime,
                            (currentTime / 60).toInt().toString(),
                        )
                },
        )
        // The left text shows the current position and the right text shows the total, both
        // formatted by formatHourMinSec.
        TextB3(
            text = totalDuration.formatHourMinSec(),
            modifier =
                Modifier.clearAndSetSemantics {
                    contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Label_TotalDuration, textDescription)
                },
        )
    }
}

@Composable
private fun PreviewTimeInfo() {
    EnlaceTheme {
        TimeInfo(currentTime = 305.6, totalDuration = 4910.6)
    }
}

// Footer row of playback options: narrated Bible or transcriptions, subtitles, resources and share.
@Composable
private fun FooterOptions(
    transcriptionAction: () -> Unit,
    subtitlesAction: () -> Unit,
    resourcesAction: () -> Unit,
    narratedBibleAction: () -> Unit,
    showNarratedBible: Boolean,
    showSubtitles: Boolean,
    showResources: Boolean,
    shareAction: () -> Unit,
    isCasting: Boolean
) {
    val context = LocalContext.current

    Row(
        Modifier
            .fillMaxWidth(),
        Arrangement.SpaceEvenly,
        Alignment.Top
    ) {
        // The first two slots appear when either flag is set. Narrated Bible takes the
        // transcription slot when showNarratedBible is true, and the subtitles option is shown in
        // both cases, even when showSubtitles is false.
        if (showSubtitles || showNarratedBible) {
            if (showNarratedBible) {
                OptionItem(Modifier.clearAndSetSemantics {
                    contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Button_Transcriptions)
                    onClick { narratedBibleAction(); true }
                }, IconsApp.NarratedBible, stringResource(R.string.VideoPlayer_Button_NarratedBible), isCasting, { narratedBibleAction() })
            } else {
                OptionItem(Modifier.clearAndSetSemantics {
                    contentDescription =
                        context.getString(R.string.VideoPlayer_Accessibility_Button_Transcriptions)
                    onClick { transcriptionAction(); true }
                }, IconsApp.Transcription, stringResource(R.string.VideoPlayer_Button_Transcriptions), isCasting, { transcriptionAction() })
            }
            // These options receive isCasting as disabled, so they dim and ignore visual clicks
            // while casting.
            OptionItem(Modifier.clearAndSetSemantics {
                contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Button_OpenSubtitles)
                onClick { subtitlesAction(); true }
            }, IconsApp.Subtitles, stringResource(R.string.subtitles), isCasting, { subtitlesAction() })
        }

        // Resources and share never receive a disabled flag, so they stay active while casting.
        if (showResources) OptionItem(icon = IconsApp.ResourceIcon, text = stringResource(R.string.resources), action = { resourcesAction() })

        OptionItem(Modifier.clearAndSetSemantics {
            contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Button_Share)
            onClick { shareAction(); true }
        }, IconsApp.ShareIcon, stringResource(R.string.VideoPlayer_Label_Share), action = { shareAction() })
    }

}


@Composable
internal fun OptionItem(
    modifier: Modifier = Modifier,
    icon: IconsApp,
    text: String,
    disabled: Boolean = false,
    action: () -> Unit
) {
    // Clicks are swallowed while the item is disabled
    val dAction = remember(disabled, action) {
        {
            // The check reads the disabled value captured when the lambda was remembered. Keying
            // remember on disabled and action rebuilds the lambda whenever either changes.
            if (!disabled) {
                action()
            }
        }
    }
    // clickable stays attached even when disabled, so the ripple and click semantics remain.
    // dAction decides whether anything runs, and alpha 0.5 shows the disabled state.
    Row(
        modifier = modifier.clickable(onClick = dAction).alpha(if (disabled) 0.5f else 1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconEnlace(itemIconApp = icon, fontSize = 32.sp)
        Spacer(Modifier.width(6.dp))
        TextTabBar(text = text)
    }
}

@Preview
@Composable
private fun PreviewOptionItem(){
    EnlaceTheme {
        OptionItem(
            modifier = Modifier,
            icon = IconsApp.Subtitles,
            text = "Subtítulos",
        ) {

        }
    }
}

// Time slider of the video player controls: a disabled buffer slider
// underneath a seekable position slider.
@Composable
private fun TimeSlider(percentageSlider: Float, bufferPercent: Int, seekTo: (Float) -> Unit) {
    // Local copy of the position, so the thumb follows the finger without waiting for the player;
    // it is seeded from percentageSlider on first composition.
    var positionSlider by remember { mutableStateOf(percentageSlider) }
    // True from the first drag event until a seek is sent; while it is set, incoming positions are
    // ignored.
    var isSlidingTime by remember { mutableStateOf(false) }
    // Position seen before the latest drag event. 0f means no sample yet, and the seek loop resets
    // it to that value.
    var previousPosition by remember {
        mutableStateOf(0f)
    }

    // Any change in the incoming position overwrites the local slider value, except while the
    // user is dragging.
    LaunchedEffect(key1 = percentageSlider) {
        // Skipping updates during a drag keeps the player's progress from pulling the thumb back.
        // A position that arrives mid-drag is dropped, not queued, because this effect reruns only
        // when percentageSlider changes again.
        if (!isSlidingTime) {
            positionSlider = percentageSlider
        }
    }

    // While sliding, seek as soon as the position stops changing between checks.
    LaunchedEffect(key1 = isSlidingTime) {
        // The effect is keyed on isSlidingTime. Setting it false, here or in
        // onValueChangeFinished, cancels this loop and restarts the effect, which then does
        // nothing.
        if (isSlidingTime) {
            delay(30)
            while (true) {
                // Example: a first drag to 0.4 sets both the previous and current values to 0.4,
                // so after 30 ms they match and 0.4 is sought. A second event to 0.5 sets previous
                // to 0.4 and current to 0.5, and they stay different until an event repeats 0.5 or
                // the drag ends.
                if (previousPosition == positionSlider) {
                    seekTo(positionSlider)
                    isSlidingTime = false
                    previousPosition = 0f
                }
                if (!isSlidingTime) {
                    break
                }
                delay(30)
            }
        }
    }
    // Semantics are cleared for the whole stack, so neither slider is exposed to accessibility
    // services.
    Box(modifier = Modifier.clearAndSetSemantics { }, contentAlignment = Alignment.TopStart) {
        // Buffer level is drawn as a disabled, thumbless slider over a 0 to 100 range, so
        // bufferPercent maps straight to track fill; for example, 40 fills 40% of the track.
        Slider(
            value = bufferPercent.toFloat(),
            onValueChange = {
            },
            enabled = false,
            valueRange = 0f..100f,
            colors =
            SliderDefaults.colors(
                disabledThumbColor = Color.Transparent,
                disabledActiveTrackColor = EnlaceTheme.colors.neutralFour.copy(alpha = 0.8f),
                disabledInactiveTrackColor = EnlaceTheme.colors.neutralFour.copy(alpha = 0.6f),
            )
        )
        // The position slider is drawn on top with a transparent inactive track, so the buffer bar
        // shows through past the thumb. Releasing the thumb clears the sliding flag and seeks to
        // the final position, which also cancels any pending loop check.
        ColorfulSlider(
            value = positionSlider,
            onValueChange = { newValue ->
                isSlidingTime = true
                previousPosition = if (previousPosition == 0f) newValue else positionSlider
                positionSlider = newValue
            },
            onValueChangeFinished = {
                isSlidingTime = false
                seekTo(positionSlider)
            },
            colors = MaterialSliderDefaults.materialColors(
                thumbColor = SliderBrushColor(EnlaceTheme.colors.red),
                activeTrackColor = SliderBrushColor(
                    brush = EnlaceTheme.gradients.watch
                ),
                inactiveTrackColor = SliderBrushColor(Color.Transparent)
            ),
        )
    }
}
