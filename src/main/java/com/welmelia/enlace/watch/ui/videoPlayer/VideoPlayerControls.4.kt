/*
 * Draws the video player's top bar, a back button next to a title, and declares previews that
 * render this bar, the next-video pop-up and the full control set with fixed sample values and
 * empty callbacks. The header and control previews are wrapped in EnlaceTheme so they pick up the
 * app theme, while the pop-up preview renders without it.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo

@Preview
@Composable
private fun PreviewNextVideoPopUp() {
    NextVideoPopUp(
        info = NextVideoInfo(
            "T.1 E.4 - ¿Por qué aún no me he casado?",
            "Sí Vale Esperar",
            "https://assets-jpcust.jwpsrv.com/thumbnails/dl42s9xq-1280.jpg",
            "",
            true
        ),
        onClick = {}
    )
}

@Preview
@Composable
private fun PreviewVideoPlayerControls() {
    EnlaceTheme {
        // The sample position is half the duration (1000 of 2000 ms), so the controls are
        // previewed partway through playback.
        VideoPlayerControls(
            modifier = Modifier,
            title = "Capitulo 7 - Castigo",
            onCast = {},
            backButtonAction = {},
            setControlsLockState = {},
            title1 = "Alicia entra en Dos",
            title2 = "El pobre pingÃ¼ino y las focas asesinas",
            positionInMilliseconds = 1000L,
            durationInMilliseconds = 2000L,
            onSliderRelease = {},
            skipBackAction = {},
            togglePlayerState = {},
            isPlaying = true,
            skipForwardAction = {},
            updateFullScreenState = {}
        )
    }
}

@Composable
internal fun VideoPlayerHeader(title: String, closeAction: () -> Unit, castAction: () -> Unit) {
    // The context is read here, in composable scope, because the semantics lambda below runs
    // outside composition and cannot read LocalContext itself.
    val context = LocalContext.current
    // The bar fills the full width, and with only one child row, SpaceBetween leaves that row at
    // the start edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = { closeAction() },
                // Accessibility services see a single back button with its own click action
                modifier = Modifier
                    .size(35.dp)
                    .clearAndSetSemantics {
                        contentDescription = context.getString(R.string.player_back_button)
                        // clearAndSetSemantics removes the button's own click semantics, so this
                        // action must be restored for accessibility services to activate it;
                        // returning true reports that the action was handled.
                        onClick {
                            closeAction()
                            true
                        }
                    }
            ) {
                // The label comes from the parent semantics, and anything set here would be
                // cleared anyway.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(5.dp))
            LoadTextB1(title)
        }
    }
}

@Preview
@Composable
private fun PreviewHeader() {
    EnlaceTheme {
        VideoPlayerHeader(
            title = "Capitulo 7 - Castigo",
            closeAction = {},
            castAction = {}
        )
    }
}
