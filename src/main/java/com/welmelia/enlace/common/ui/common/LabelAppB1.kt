/*
 * Text composables that each fix a theme style. LoadTextB1 uses typography.body with an optional
 * weight. TextB1 chooses body or body1Tablet from the window width class through getStyleBody1,
 * and LoadText uses body3. Colour defaults to the theme's white, and overflow to an ellipsis.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

@Composable
fun LoadTextB1(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    fontWeight: FontWeight? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        fontWeight = fontWeight,
        style = EnlaceTheme.typography.body
    )
}

/**
 * Body 1 that follows the window width: Medium and Expanded use the tablet style.
 */
@Composable
fun TextB1(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = getStyleBody1()
    )
}

@Composable
private fun getStyleBody1(): TextStyle {
    // Composable because it reads rememberWindowInfo, so it can only be called during composition.
    // For example, a Medium window gets body1Tablet.
    return when (rememberWindowInfo().screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.body
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.body1Tablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.body1Tablet
    }
}

@Composable
fun LoadText(text: String, modifier: Modifier = Modifier, color: Color = EnlaceTheme.colors.white) {
    // Only the text, its modifier and its colour can be set here. Alignment, line limits and
    // overflow keep Text's defaults.
    Text(text = text, modifier = modifier, color = color, style = EnlaceTheme.typography.body3)
}
