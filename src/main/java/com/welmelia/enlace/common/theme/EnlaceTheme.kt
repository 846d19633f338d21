/*
 * Exposes the current colors, typography and gradients, each read from its composition local at
 * the composable call site.
 */
package com.welmelia.enlace.common.theme

import androidx.compose.runtime.Composable

object EnlaceTheme {
    val colors: Colors
        @Composable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current

    val gradients: Gradients
        @Composable get() = LocalGradients.current
}
