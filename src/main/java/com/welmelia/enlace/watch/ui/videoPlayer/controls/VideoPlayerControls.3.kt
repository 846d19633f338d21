package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.shared.common.domain.model.NextVideoInfo

@Suppress("ktlint:standard:function-naming")
@Composable
private fun PreviewVideoPlayerControls() {
    EnlaceTheme {
    }
}

/**
 * Tapping anywhere on the card calls onClick.
 */
@Composable
fun NextVideoPopUp(
    modifier: Modifier = Modifier,
    info: NextVideoInfo?,
    onClick: () -> Unit,
) {
    // Fixed 94 x 328 dp card. The row inside holds two 140 dp blocks plus two 1 dp spacers, 282 dp
    // in all, leaving 46 dp that SpaceBetween spreads between them.
    Box(
        modifier =
            modifier
                .height(94.dp)
                .width(328.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.7f))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so it sits beneath the row; Box stacks its children in call order.
        AnimatedBackground()
        Row(
            modifier = Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 1 dp spacers at both ends make SpaceBetween put gaps at the edges too, instead
            // of pressing the text and image against the card border.
            Spacer(Modifier.width(1.dp))
            Column(
                modifier = Modifier.width(140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The program line appears only when a program is present, and then the title
                // moves down within the top-aligned column.
                info?.program?.let {
                    LoadTextB1(
                        text = it.uppercase(),
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Bold,
                    )
                }
                LoadTextB1(
                    text = info!!.title,
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The image is clipped to the same 8 dp corners as its border, so the blue background
            // and the picture stay inside the rounded outline.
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
