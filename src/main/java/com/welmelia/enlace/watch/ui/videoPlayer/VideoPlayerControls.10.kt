/*
 * Draws a seek bar as two stacked sliders: a disabled one for buffered percentage and a draggable
 * one for playback position. The position slider follows percentageSlider until a drag starts,
 * then its own value is sought by a polling coroutine or on drag end.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.smarttoolfactory.slider.ColorfulSlider
import com.smarttoolfactory.slider.MaterialSliderDefaults
import com.smarttoolfactory.slider.SliderBrushColor
import com.welmelia.enlace.common.theme.EnlaceTheme
import kotlinx.coroutines.delay

@Composable
internal fun TimeSlider(
    percentageSlider: Float,
    bufferPercent: Int,
    seekTo: (Float) -> Unit
) {
    // Holds the value before the latest drag event; 0f means unset since the last seek.
    val startValue = remember { mutableStateOf(0f) }
    // Follows percentageSlider while no drag is active, then owned by drag input.
    val sliderValue = remember { mutableStateOf(percentageSlider) }
    val stopTracking = remember { mutableStateOf(false) }
    LaunchedEffect(percentageSlider) {
        if (!stopTracking.value) sliderValue.value = percentageSlider
    }
    // While the thumb is being dragged, poll every 30 ms and seek once the position settles
    LaunchedEffect(stopTracking.value){
        // Setting stopTracking to false restarts this effect, cancelling the running loop and
        // exiting here.
        if (!stopTracking.value) return@LaunchedEffect
        delay(30)
        while (true){
            // Equal when the latest change repeated the prior value or came with startValue unset,
            // e.g. a first event 0.4 sets both to 0.4, so the next poll seeks 0.4 and resets.
            if (startValue.value == sliderValue.value) {
                seekTo(sliderValue.value)
                stopTracking.value = false
                startValue.value = 0f
            }
            if (!stopTracking.value) break
            delay(30)
        }
    }

    val onValueChange: (Float) -> Unit = {
        stopTracking.value = true
        startValue.value = if (startValue.value == 0f) it else sliderValue.value
        sliderValue.value = it
    }
    // Clearing stopTracking stops the polling loop and lets the slider follow percentageSlider
    // again.
    val onValueChangeFinished = {
        stopTracking.value = false
        seekTo(sliderValue.value)
    }

    Box(
        // Bypass accessibility for progress slider
        modifier = Modifier.clearAndSetSemantics { }
    ) {
        // Disabled with a 0..100 range so bufferPercent maps straight onto its track; the thumb is
        // hidden.
        Slider(
            value = bufferPercent.toFloat(),
            onValueChange = {},
            enabled = false,
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(
                disabledActiveTrackColor = EnlaceTheme.colors.neutralFour.copy(alpha = 0.8f),
                disabledInactiveTrackColor = EnlaceTheme.colors.neutralFour.copy(alpha = 0.6f),
                disabledThumbColor = Color.Transparent
            )
        )
        // Drawn on top of the buffer slider; its transparent inactive track lets the buffer track
        // show through.
        ColorfulSlider(
            value = sliderValue.value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            colors = MaterialSliderDefaults.materialColors(
                thumbColor = SliderBrushColor(color = EnlaceTheme.colors.red),
                activeTrackColor = SliderBrushColor(brush = EnlaceTheme.gradients.watch),
                inactiveTrackColor = SliderBrushColor(color = Color.Transparent),
            )
        )
    }
}
