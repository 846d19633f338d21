/*
 * Draws two optional badges for catalog covers: a plus badge with its top-start and bottom-end
 * corners rounded, and a transcription badge with only its bottom-start corner rounded, on a
 * purple gradient. Each composable draws nothing when showTag is false, so callers can include it
 * every time and use the passed modifier to position it. The private previews wrap each badge in
 * EnlaceTheme because the colors and the gradient come from that theme.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadIconPlus

@Composable
fun TagPlus(
    modifier: Modifier,
    showTag: Boolean
) {
    if (showTag) {
        // The caller's modifier comes first, so its placement applies to the clipped box. Clip
        // comes before background, so the fill takes the rounded shape.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp))
                .height(32.dp)
                .width(29.dp)
                .background(EnlaceTheme.colors.neutralThree),
            contentAlignment = Alignment.TopStart
        ) {
            // The 23dp icon is centered in the 29 by 32 box, which leaves 3dp on each side and
            // 4.5dp above and below it.
            LoadIconPlus(
                modifier = Modifier
                    .height(23.dp)
                    .width(23.dp)
                    .padding(horizontal = 0.dp)
                    .align(Alignment.Center), contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
private fun TagPlusPreview() {
    EnlaceTheme {
        TagPlus(
            modifier = Modifier,
            showTag = true
        )
    }
}

@Composable
fun TagTranscription(
    modifier: Modifier,
    showTag: Boolean
) {
    if (showTag) {
        Box(
            modifier = modifier.clip(RoundedCornerShape(bottomStart = 8.dp))
                .height(25.dp)
                .width(25.dp)
                .background(EnlaceTheme.gradients.purple),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon's own align(Center) overrides the Box's TopStart alignment, so the 18sp
            // glyph sits in the middle of the 25dp square.
            IconEnlace(
                itemIconApp = IconsApp.Transcription,
                fontSize = 18.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
private fun TagTranscriptionPreview() {
    EnlaceTheme {
        TagTranscription(
            modifier = Modifier,
            showTag = true
        )
    }
}
