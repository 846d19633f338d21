package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.smarttoolfactory.slider.ColorfulSlider
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import com.welmelia.enlace.common.theme.EnlaceTheme
import kotlinx.coroutines.delay

// Time slider of the video player controls: a disabled buffer slider
// underneath a seekable position slider.
@Composable
private fun TimeSlider(percentageSlider: Float, bufferPercent: Int, seekTo: (Float) -> Unit) {
    var positionSlider by remember { mutableStateOf(percentageSlider) }
    var isSlidingTime by remember { mutableStateOf(false) }
    var previousPosition by remember {
        mutableStateOf(0f)
    }

    // Any change in the incoming position overwrites the local slider value, including while the
    // user is dragging.
    LaunchedEffect(key1 = percentageSlider) {
        positionSlider = percentageSlider
    }

    // While sliding, seek as soon as the position stops changing between checks.
    LaunchedEffect(key1 = isSlidingTime) {
        // The loop polls every 30 ms. When the value is unchanged between two checks, the drag
        // counts as paused, so it seeks without waiting for release.
        if (isSlidingTime) {
            delay(30)
            while (true) {
                if (previousPosition == positionSlider) {
                    seekTo(positionSlider)
                    isSlidingTime = false
                    // Resetting to 0f makes the next drag's first change record its own value as
                    // the previous position.
                    previousPosition = 0f
                }
                // This also stops when onValueChangeFinished has already cleared the flag and done
                // the final seek.
                if (!isSlidingTime) {
                    break
                }
                delay(30)
            }
        }
    }
    // Both sliders are removed from the accessibility tree.
    Box(modifier = Modifier.clearAndSetSemantics { }, contentAlignment = Alignment.TopStart) {
        // This is display-only: it is disabled, its thumb is transparent, and it takes a 0–100
        // percent value.
        Slider(
            value = bufferPercent.toFloat(),
            onValueChange = {
            },
            enabled = false,
            valueRange = 0f..100f,
            colors =
            SliderDefaults.colors(
                disabledThumbColor = Color.Transparent,
                disabledActiveTrackColor = EnlaceTheme.colors.neutralFour.copy(alpha = 0.8f),
                disabledInactiveTrackColor = EnlaceTheme.colors.neutralFour.copy(alpha = 0.6f),
            )
        )
        // This is drawn on top of the buffer slider. Its transparent inactive track lets the
        // buffer fill show through.
        ColorfulSlider(
            value = positionSlider,
            onValueChange = { newValue ->
                isSlidingTime = true
                previousPosition = if (previousPosition == 0f) newValue else positionSlider
                positionSlider = newValue
            },
            onValueChangeFinished = {
                isSlidingTime = false
                seekTo(positionSlider)
            },
            colors = MaterialSliderDefaults.materialColors(
                thumbColor = SliderBrushColor(EnlaceTheme.colors.red),
                activeTrackColor = SliderBrushColor(
                    brush = EnlaceTheme.gradients.watch
                ),
                inactiveTrackColor = SliderBrushColor(Color.Transparent)
            ),
        )
    }
}
