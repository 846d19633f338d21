/*
 * Builds a single gradient set from darkColors and serves it as the default of LocalGradients, so
 * these brushes ignore whatever palette LocalColors provides.
 */
package com.welmelia.enlace.common.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush

/**
 * Defaults to the top-level gradients value, so readers without a provider still get real brushes.
 */
val LocalGradients =
    staticCompositionLocalOf<Gradients> { gradients }

/**
 * Brushes fill the slots by position: the second, purpleOne to red, becomes watch, and live
 * repeats that pair; most start from purpleOne.
 */
val gradients = Gradients(
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.blue)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.red)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.yellow)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.pink)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.skyBlue)),
    Brush.horizontalGradient(listOf(darkColors.yellow, darkColors.darkYellow)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.green)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.orange)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.red)),
    Brush.horizontalGradient(listOf(darkColors.neutralSix, darkColors.neutralThree)),
    Brush.horizontalGradient(listOf(darkColors.purpleOne, darkColors.blueThree)),
    Brush.horizontalGradient(listOf(darkColors.purpleTwo, darkColors.neutralSix)),
    Brush.horizontalGradient(listOf(darkColors.purpleTwo, darkColors.purpleOne)),
    Brush.horizontalGradient(listOf(darkColors.orange, darkColors.yellow))
)
