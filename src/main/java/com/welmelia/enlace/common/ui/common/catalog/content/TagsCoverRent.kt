/*
 * Draws the rent tag for catalog content. TagRent decides whether to show it and passes the day
 * count to TagRentInfoView, which draws a small rounded purple box holding a clock icon and the
 * count. Two previews render the tags with sample values.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextB4

/*
 * Part of the catalog tag components: the rent tag, its info view and the tag previews.
 */
@Preview
@Composable
private fun TagTopPreview() {
    EnlaceTheme {
        Row(
            modifier = Modifier
                .background(Color.LightGray)
                .width(300.dp)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            TagPlus(Modifier, true)
            TextB4(text = "Nuevo".uppercase())
            TextB4(text = "15% dscto".uppercase())
            TextB4(text = "Beta".uppercase())
        }
    }
}

@Composable
fun TagRent(modifier: Modifier, showTag: Boolean, days: Int) {

    // Both conditions must hold. If showTag is false or days is 0 or less, nothing is emitted, so
    // no empty tag takes up space.
    if (showTag && days > 0) {
        // The Int count is widened to the Long that TagRentInfoView takes.
        TagRentInfoView(modifier, days = days.toLong())
    }
}

@Composable
internal fun TagRentInfoView(
    modifier: Modifier,
    days: Long,
) {
    // Outer padding comes before clip and background, so the 6 dp top and end gaps stay outside
    // the 18 dp tall purple box.
    Box(
        modifier = modifier.padding(start = 0.dp, top = 6.dp, end = 6.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(2.dp)).height(18.dp).background(EnlaceTheme.colors.purpleOne)
    ) {
        // Padding is applied twice: start 3 + 3 = 6 dp and end 4 + 3 = 7 dp inside the box.
        Row(
            modifier = Modifier.padding(start = 3.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                .align(Alignment.Center).padding(horizontal = 3.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            IconEnlace(
                itemIconApp = IconsApp.Clock,
                fontSize = 11.sp,
                color = EnlaceTheme.colors.white,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 3.dp, bottom = 0.dp)
                    .align(Alignment.CenterVertically)
            )

            // Shows the count, a space and "d"; for example, 3 gives "3 d".
            TextB4(text = "${days} d")
        }
    }
}

@Preview
@Composable
private fun TagRentInfoPreview() {
    EnlaceTheme {
        // Renders the tag as "5 d".
        TagRentInfoView(Modifier , 5L)
    }
}
