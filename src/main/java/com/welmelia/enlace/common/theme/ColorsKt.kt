/*
 * Defines the composition local that carries the color palette, plus one concrete palette,
 * darkColors. Both build Colors purely by position, with 35 arguments each, so their order must
 * follow the Colors constructor exactly. The gradients in GradientsKt read darkColors by property
 * name, so they depend on this value directly.
 */
package com.welmelia.enlace.common.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * A static local makes every composable under a provider recompose when the provided palette
 * changes, instead of tracking individual readers.
 */
val LocalColors = staticCompositionLocalOf<Colors> {
    // This fallback is used only when no provider supplies colors, so every slot reads as
    // Color.Unspecified.
    Colors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified
    )
}

/**
 * Inserting or reordering a parameter in Colors shifts every later color here; the two alpha
 * entries are the same base color at 0.4 and 0.6 opacity.
 */
val darkColors = Colors(
    Color(0xFF6C00C0),
    Color(0xFF8B00F5),
    Color(0xFFBD66FF),
    Color(0xFF0A1229),
    Color(0xFF161D33),
    Color(0xFF1F2947),
    Color(0xFF667399),
    Color(0xFFDEE2ED),
    Color(0xFF33416D),
    Color(0xFFDEE2ED),
    Color(0xFF202840),
    Color(0xFFB5C4E5),
    Color(0xFF5B699A),
    Color(0xFF01121E),
    Color(0xFF0A1229).copy(alpha = 0.4f),
    Color(0xFF0A1229).copy(alpha = 0.6f),
    Color(0xFF335CFF),
    Color(0xFF778EF6),
    Color(0xFFF53D55),
    Color(0xFFF9B000),
    Color(0xFFFFCA4D),
    Color(0xFFAA7800),
    Color(0xFFFF7385),
    Color(0xFF15C0F4),
    Color(0xFF0AAEDE),
    Color(0xFF80E1FF),
    Color(0xFF667399),
    Color(0xFFA8AABC),
    Color(0xFFA8AABC),
    Color(0xFFF2F3F7),
    Color(0xFF0035FF),
    Color(0xFF00EBC0),
    Color(0xFFFF6F05),
    Color(0xFFFF984D),
    Color(0xFFFFC499)
)
