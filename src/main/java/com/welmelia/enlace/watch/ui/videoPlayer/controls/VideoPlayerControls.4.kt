package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB3

// Header row of the video player: the back button with the title on one side,
// and the optional streaming label with the cast button on the other.
@Composable
private fun VideoPlayerHeader(
    title: String,
    closeAction: () -> Unit,
    castAction: () -> Unit,
    isCasting: Boolean
) {
    val context = LocalContext.current

    // SpaceBetween pushes the back group to the start and the cast group to the end, whatever the
    // title's length.
    Row(modifier = Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
        // Back
        Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
            IconButton(
                onClick = { closeAction() },
                Modifier
                    .size(35.dp)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the icon's own semantics, so the button is
                        // announced only by this description; without it accessibility services
                        // would have no label for the arrow.
                        contentDescription =
                            context.getString(R.string.VideoPlayer_Accessibility_Button_Back)
                        // The cleared semantics also remove the button's click action, so it is
                        // set again here; returning true reports the action as handled.
                        onClick {
                            closeAction();true
                        }
                    }
            ) {
                BackArrow(Modifier.size(15.dp))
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
                // The streaming label is shown only while casting, so the cast group is narrower
                // otherwise.
                TextB3(text = context.getString(R.string.VideoPlayer_Label_Streaming))
            }

            // Cast
            IconButton(
                onClick = { castAction() },
                modifier = Modifier
                    .size(35.dp)
                    .clearAndSetSemantics {
                        // The label depends on isCasting, so the same button is announced as
                        // controlling an active cast or as starting one.
                        contentDescription =
                            if (isCasting) context.getString(R.string.VideoPlayer_Accessibility_Button_ControlCast) else context.getString(
                                R.string.VideoPlayer_Accessibility_Button_Cast
                            )
                        // As with the back button, the click action must be restored after
                        // clearing semantics, or accessibility services could not activate the
                        // cast button.
                        onClick {
                            castAction();true
                        }
                    }
            ) {
                TabletAndTV(modifier = Modifier.size(17.dp))
            }
        }
    }
}
