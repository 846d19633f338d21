package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

// Playback action row: backward, play or pause, forward.
@Composable
private fun PlayerActions(
    backward: () -> Unit,
    playPause: () -> Unit,
    forward: () -> Unit,
    isPlaying: Boolean
) {
    // Context is read here so the accessibility labels come from string resources.
    val context = LocalContext.current

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            modifier = Modifier.clearAndSetSemantics {
                // clearAndSetSemantics drops the icon's own semantics, so this label is the only
                // thing accessibility services announce for the button.
                contentDescription =
                    context.getString(R.string.VideoPlayer_Accessibility_Button_Backward)
                // The replaced semantics need their own click action, or accessibility services
                // would lose the click; returning true reports it handled.
                onClick {
                    backward()
                    true
                }
            },
            onClick = backward
        ) { IconEnlace(iconId = IconsApp.Backward) }
        // Equal 60.dp gaps on both sides keep the larger play or pause button centred between the
        // seek buttons.
        Spacer(modifier = Modifier.width(60.dp))
        IconButton(
            modifier = Modifier.clearAndSetSemantics {
                // The label follows isPlaying so it always names the action a tap will take,
                // matching the icon shown.
                contentDescription =
                    if (isPlaying) context.getString(R.string.VideoPlayer_Accessibility_Button_Pause)
                    else context.getString(R.string.VideoPlayer_Accessibility_Button_Play)
                onClick {
                    playPause()
                    true
                }
            },
            onClick = playPause
        ) { IconEnlace(iconId = if (isPlaying) IconsApp.Pause else IconsApp.Play, size = 100.sp) }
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
        ) { IconEnlace(iconId = IconsApp.Forward) }
    }

}

//region Preview

@Composable
private fun PreviewPlayerActions() {
    EnlaceTheme {
        // isPlaying is true here, so the preview shows the pause icon and label.
        PlayerActions(
            backward = {},
            playPause = {},
            forward = {},
            isPlaying = true
        )
    }
}

//endregion Preview
