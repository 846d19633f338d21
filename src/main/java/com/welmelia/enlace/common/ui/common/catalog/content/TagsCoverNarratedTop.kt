/*
 * Draws two small badges for catalog covers: a square narrated-Bible marker with a gradient fill
 * and a centered icon, and a ranking badge showing "TOP" above a number. Each composable emits
 * nothing when its showTag flag is false, so callers can place them unconditionally. The caller's
 * modifier is applied first, so its positioning and outer spacing sit outside the badge's clip and
 * fill.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.LoadTextH6

@Composable
fun TagNarratedBible(
    modifier: Modifier,
    showTag: Boolean
) {
    // When false, no layout node is added, so the badge takes no space in its parent.
    if (showTag) {
    // Clip comes before background so the gradient is cut to the rounded bottom-start corner; with
    // the order swapped the fill would stay square.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(bottomStart = 8.dp))
            .height(25.dp)
            .width(25.dp)
            .background(EnlaceTheme.gradients.bible),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon aligns itself to Center, overriding the box's TopStart default.
        IconEnlace(
            modifier = Modifier.align(Alignment.Center),
            itemIconApp = IconsApp.NarratedBible,
            fontSize = 18.sp
        )
    }
    }
}

@Preview
@Composable
private fun TagNarratedBiblePreview() {
    // The theme wrapper is needed because both badges read their gradient and colors from
    // EnlaceTheme.
    EnlaceTheme(
        content = {
            TagNarratedBible(
                modifier = Modifier.padding(2.dp),
                showTag = true
            )
        }
    )
}

@Composable
fun TagTop(
    modifier: Modifier,
    showTag: Boolean,
    number: String
) {
    // An empty number hides the badge even when showTag is true, so "TOP" never appears without a
    // rank.
    if (showTag && number.isNotEmpty()) {
        // Padding follows background, so the 2dp inset lies inside the filled shape: the 29 by 32
        // dp box leaves 25 by 28 dp for the text.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 10.dp, bottomEnd = 10.dp))
                .height(32.dp)
                .width(29.dp)
                .background(EnlaceTheme.colors.neutralThree)
                .padding(2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The column stacks from the top, and each text centers itself horizontally rather
            // than using the column's Start alignment.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LoadTextB4(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = "TOP"
                )
                LoadTextH6(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = number
                )
            }
        }
    }
}
