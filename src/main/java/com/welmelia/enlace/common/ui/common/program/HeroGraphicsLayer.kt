package com.welmelia.enlace.common.ui.common.program

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.max

internal class HeroGraphicsLayer(
    private val startYGradientHero: MutableState<Float>,
) : GraphicsLayerScope.() -> Unit {
    override fun GraphicsLayerScope.invoke() {
        // Fades the hero by the gradient offset: 0 gives 0.7, -102 gives 0.4, and -238 or lower
        // gives 0; only the lower bound is clamped.
        alpha = max(0f, (startYGradientHero.value / 340f) + 0.7f)
    }
}
