/*
 * Draws two small catalog overlays in Compose: a price ribbon set diagonally in the top-end corner
 * of an 82×30 dp box, and a thin rounded progress bar that animates toward a given fraction. The
 * two composables are independent and take their colors from EnlaceTheme. The previews wrap each
 * one in EnlaceTheme.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextB4

@Composable
internal fun TagPriceView(modifier: Modifier, price: String) {
    // The outer box only reserves 82×30 dp, and the ribbon is just as wide, so once it is rotated
    // and offset its drawing can reach past this box's corner.
    Box(
        modifier = modifier
            .height(30.dp)
            .width(82.dp)
    ) {
        // Rotated ribbon in the top-end corner holding the price
        Box(
            modifier = Modifier
                .height(15.dp)
                .width(82.dp)
                .rotate(44f)
                .align(Alignment.TopEnd)
                .offset(x = 22.dp, y = (-2).dp)
                .background(color = EnlaceTheme.colors.purpleOne),
        ) {
            // "$$price" renders a literal dollar sign before the unformatted string, so "15.000"
            // shows as $15.000.
            LoadTextB4(
                text = "$$price",
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@Preview
@Composable
private fun TagPriceViewPreview() {
    EnlaceTheme {
        TagPriceView(modifier = Modifier, price = "15.000")
    }
}

@Preview
@Composable
private fun TagPriceAndPlusPreview() {
    EnlaceTheme {
        // Renders nothing, because showProgressBar is false.
        ProgressBar(modifier = Modifier, showProgressBar = false, progress = 0f)
    }
}

@Composable
fun ProgressBar(
    modifier: Modifier,
    showProgressBar: Boolean,
    progress: Float,
) {
    // Zero, negative or NaN progress fails this check, so the bar is left out entirely rather than
    // drawn as an empty track.
    if (showProgressBar && progress > 0) {
        // The state lives inside the if, so the bar starts at its target when it appears, and
        // later changes such as 0.3 to 0.6 animate.
        val progressAnim = animateFloatAsState(
            targetValue = if (progress.isNaN()) 0f else progress,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        )
        LinearProgressIndicator(
            progress = progressAnim.value,
            color = EnlaceTheme.colors.neutralFour,
            backgroundColor = EnlaceTheme.colors.neutralTwo,
            modifier = modifier
                .padding(start = 6.dp, end = 6.dp, bottom = 4.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(10.dp))
        )
    }
}

@Preview
@Composable
private fun ProgressBarPreview() {
    EnlaceTheme {
        // Shows the bar filled to 60 percent.
        ProgressBar(modifier = Modifier, showProgressBar = true, progress = 0.6f)
    }
}
