// Stand-in for SmartToolFactory's Compose-Colorful-Sliders (ColorfulSlider, MaterialSliderDefaults,
// SliderBrushColor; JitPack only, not served): a Material Slider in the solid colours given; a
// gradient brush is drawn as its default colour.
package com.smarttoolfactory.slider

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

class SliderBrushColor(val color: Color = Color.Unspecified, val brush: Brush? = null)

class MaterialSliderColors(
    val thumbColor: SliderBrushColor,
    val activeTrackColor: SliderBrushColor,
    val inactiveTrackColor: SliderBrushColor,
)

object MaterialSliderDefaults {
    fun materialColors(
        thumbColor: SliderBrushColor,
        activeTrackColor: SliderBrushColor,
        inactiveTrackColor: SliderBrushColor,
    ) = MaterialSliderColors(thumbColor, activeTrackColor, inactiveTrackColor)
}

@Composable
fun ColorfulSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: MaterialSliderColors,
) {
    val primary = MaterialTheme.colors.primary
    // A colour left Unspecified falls back to the theme's primary, and the inactive track to that
    // primary at 0.24 alpha.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        onValueChangeFinished = onValueChangeFinished,
        colors = SliderDefaults.colors(
            thumbColor = colors.thumbColor.color.takeOrElse { primary },
            activeTrackColor = colors.activeTrackColor.color.takeOrElse { primary },
            inactiveTrackColor = colors.inactiveTrackColor.color.takeOrElse { primary.copy(alpha = 0.24f) },
        ),
    )
}
