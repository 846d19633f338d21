package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextTabBar

/**
 * Sized to a 720x360 dp landscape area on the automotive 1024p profile so the footer is previewed
 * at the width it is laid out for.
 */
@Preview(device = Devices.AUTOMOTIVE_1024p, widthDp = 720, heightDp = 360)
@Composable
private fun PreviewFooter() {
    EnlaceTheme {
        Box(
            Modifier
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xCC555151))
                .fillMaxWidth()
        ) {
            // Both the tracks dialog and debug flag start off, and the callbacks do nothing, so
            // only the resting layout is shown.
            VideoPlayerFooter(
                modifier = Modifier,
                isTracksListDialogVisible = false,
                selectedEmbed = EmbedEntity(
                    title = "StreamHost",
                    embed = MediaFire("https://www.mediafire.com/file/..."),
                    subtitle = Subtitle(
                        url = "https://www.subtitle-edit.net/docs/formats/srt-subripfileformat.html",
                        language = "Spanish",
                        onSubtitle = {}
                    )
                ),
                selectTracks = { },
                changeDebugVisibility = { },
                isDebugActive = false
            )
        }
    }
}

/**
 * Row of a 32sp icon, a 6dp gap and a label; disabled draws the whole row at half opacity and
 * turns taps into no-ops.
 */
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
            // disabled and action are read from the remember keys, so a change to either builds a
            // new lambda; without both keys a stale action could run or a re-enabled item stay
            // dead.
            if (!disabled) {
                action()
            }
        }
    }
    // The item stays clickable while disabled, so it still takes the touch and ripple and the
    // guard above does the ignoring; modifier order puts the caller's modifier first, then the
    // click area, then the fade.
    Row(
        modifier = modifier.clickable(onClick = dAction).alpha(if (disabled) 0.5f else 1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconEnlace(icon = icon, size = 32.sp)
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
            icon = IconsApp.CLOSED_CAPTIONS,
            text = "Subtítulos",
        ) {

        }
    }
}
