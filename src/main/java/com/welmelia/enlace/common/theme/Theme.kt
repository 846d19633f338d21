package com.welmelia.enlace.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * EnlaceTheme is the main theme for Enlace UI.
 *
 * Both values of [darkTheme] currently use the dark palette. It provides:
 * - Colors, Gradients and Typography locally (for use in composables)
 * - Material2 MaterialTheme with base shapes and colors
 *
 * Usage:
 * EnlaceTheme {
 *     MyScreen()
 * }
 */
@Composable
fun EnlaceTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both branches pick DarkColors, so the darkTheme flag has no effect on the palette provided
    // below or on the Material background.
    val colors = if (darkTheme) darkColors else darkColors

    // Provide composition locals
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalGradients provides gradients,
    ) {
        // Base Material2 theme
        MaterialTheme(
            colors = androidx.compose.material.darkColors(
                background = colors.neutralOne
            ),
            shapes = Shapes,
            content = content
        )
    }
}
