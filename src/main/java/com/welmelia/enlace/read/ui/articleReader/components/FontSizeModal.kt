/*
 * Shows a font size picker inside a clipped modal: a small letter icon, a slider and a larger
 * letter icon in one row. FontSizeSlider keeps its own slider position in state. It draws seven
 * tick marks on a Canvas under a Material Slider. It passes only whole sizes found in
 * availableFontSizes to the caller. customSliderColors makes the Slider's own ticks transparent,
 * so only the drawn ticks show.
 */
package com.welmelia.enlace.read.ui.articleReader.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BaseClipModalApp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * The seven allowed sizes run two apart from 16 to 28, matching the slider's value range, its
 * seven positions and the seven drawn ticks.
 */
private val availableFontSizes = listOf(16, 18, 20, 22, 24, 26, 28)

@Composable
fun FontSizeModal(
    fontSize: Float,
    onValueChange: (Int) -> Unit
) {
    BaseClipModalApp(stringResource(R.string.ArticleReader_Label_FontSize), EnlaceTheme.gradients.read, middleContent = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconEnlace(
                itemIconApp = IconsApp.FontLetter,
                fontSize = 12.sp,
                modifier = Modifier.padding(8.dp)
            )

            // Weight 1 gives the slider all the row width left between the two icons.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                FontSizeSlider(
                    fontSize,
                    onValueChange
                )
            }

            IconEnlace(
                itemIconApp = IconsApp.FontLetter,
                fontSize = 20.sp,
                modifier = Modifier.padding(8.dp)
            )
        }
    })
}

@Composable
fun FontSizeSlider(
    value: Float,
    onValueChange: (Int) -> Unit
) {

    // This state is seeded from value only on first composition. After that the slider shows this
    // local state, not later values of the parameter.
    val (sliderValue, setSliderValue) = remember { mutableStateOf(value) }
    val density = LocalDensity.current

    val tickHeight = 10.dp
    val canvasHeight = 50.dp

    // Convert DP to pixel for drawing
    val paddingPx = with(density) { 10.dp.toPx() }
    val tickHeightPx = with(density) { tickHeight.toPx() }

    Box(contentAlignment = Alignment.Center) {
        // Top padding of 50/2 - 10/2 = 20dp places the 10dp ticks from 20dp to 30dp, centred in
        // the 50dp height.
        Canvas(
            modifier = Modifier
                .height(canvasHeight)
                .fillMaxWidth()
                .padding(top = canvasHeight / 2f - tickHeight / 2f)
        ) {
            // Seven ticks spread evenly between the horizontal paddings
            val spacing = (size.width - 2 * paddingPx) / 6

            // At density 1 with a 320px width, paddingPx is 10 and spacing is 300/6 = 50px, so
            // ticks sit at x = 10, 60, 110, up to 310.
            repeat(7) { index ->
                val x = paddingPx + index * spacing
                drawLine(
                    color = Color.White,
                    start = Offset(x, 0f),
                    end = Offset(x, tickHeightPx),
                )
            }
        }

        // steps = 5 adds five stops between 16 and 28, giving seven positions two apart.
        Slider(
            value = sliderValue,
            onValueChange = {
                setSliderValue(it)
                it.toInt().let { newSize ->
                    if (newSize in availableFontSizes) {
                        // Every move updates the local state, but only values whose truncated Int
                        // is in availableFontSizes reach the caller. For example, 20f becomes 20
                        // and is passed on, while a value truncating to 19 is dropped.
                        onValueChange(newSize)
                    }
                }
            },
            valueRange = 16f..28f,
            steps = 5,
            colors = customSliderColors(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Transparent tick colours hide the Slider's own stop marks, leaving the Canvas ticks as the only
 * visible ones.
 */
@Composable
private fun customSliderColors(): SliderColors = SliderDefaults.colors(
    thumbColor = Color.White,
    activeTrackColor = Color.White,
    inactiveTrackColor = EnlaceTheme.colors.neutralFour,
    activeTickColor = Color.Transparent,
    inactiveTickColor = Color.Transparent,
)

@Composable
@ThemePreviews
private fun FontSizeModalPreview() =
    EnlaceTheme {
    }
