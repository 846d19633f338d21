/*
 * Draws a row of three player buttons (rewind, play/pause, fast forward) that call the caller's
 * callbacks and keep no state of their own. Each button replaces its accessibility semantics with
 * a localized label and a click action that runs the same callback as a touch. The caller must
 * update isPlaying after playPause runs, since the middle button's icon and label both follow it.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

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

@Composable
fun PlayerActions(
    backward: () -> Unit,
    playPause: () -> Unit,
    forward: () -> Unit,
    isPlaying: Boolean
) {
    // Read once during composition so the semantics blocks below can resolve string resources.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { backward() },
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = context.getString(R.string.player_backward)
                // Returning true reports the accessibility click as handled.
                onClick(action = { backward(); true })
            }
        ) {
            IconEnlace(
                icon = IconsApp.FastRewind,
                fontSize = 45.sp
            )
        }

        // The row uses Arrangement.Start, so its width is the three buttons plus these two 60dp
        // gaps.
        Spacer(modifier = Modifier.width(60.dp))

        IconButton(
            onClick = { playPause() },
            modifier = Modifier.clearAndSetSemantics {
                // The label names the action a tap will take: while playing, it says pause.
                contentDescription = when {
                    isPlaying -> context.getString(R.string.player_pause)
                    else -> context.getString(R.string.player_play)
                }
                onClick(action = { playPause(); true })
            }
        ) {
            IconEnlace(
                icon = if (isPlaying) IconsApp.Pause else IconsApp.Play,
                fontSize = 65.sp
            )
        }

        Spacer(modifier = Modifier.width(60.dp))

        IconButton(
            onClick = { forward() },
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = context.getString(R.string.player_forward)
                onClick(action = { forward(); true })
            }
        ) {
            IconEnlace(
                icon = IconsApp.FastForward,
                fontSize = 45.sp
            )
        }
    }
}

/**
 * With isPlaying true, the middle button shows the Pause icon; the callbacks do nothing.
 */
@Composable
private fun PreviewPlayerActions() {
    EnlaceTheme {
        PlayerActions(
            isPlaying = true,
            backward = {},
            playPause = {},
            forward = {}
        )
    }
}
