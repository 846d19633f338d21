/*
 * Provides themed text composables for three heading levels, each wrapping Material Text with
 * colors and typography from EnlaceTheme. The first two fix the color to the theme's white and use
 * a fixed heading style, taking only text, modifier and alignment. The third also lets callers set
 * color, weight, line limit and overflow, and picks its style from the screen width through a
 * private helper. Previews render each one inside EnlaceTheme.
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
import androidx.compose.ui.tooling.preview.Preview

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * White text in the theme's h1 style, start-aligned unless the caller passes another alignment.
 */
@Composable
fun LoadTextH1(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    Text(
        text = text,
        modifier = modifier,
        color = EnlaceTheme.colors.white,
        textAlign = textAlign,
        style = EnlaceTheme.typography.h1
    )
}

@Preview
@Composable
private fun PreviewLoadTextH1() {
    EnlaceTheme {
        LoadTextH1("Th1")
    }
}

@Composable
fun LoadTextH2(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    Text(
        text = text,
        modifier = modifier,
        color = EnlaceTheme.colors.white,
        textAlign = textAlign,
        style = EnlaceTheme.typography.h2
    )
}

@Preview
@Composable
private fun PreviewLoadTextH2() {
    EnlaceTheme {
        LoadTextH2("Th2")
    }
}

/**
 * Defaults are white, bold, unlimited lines and ellipsis; the ellipsis only shows once maxLines is
 * lowered, so maxLines = 1 cuts a long title with "...". fontWeight is set here, so it overrides
 * any weight in the chosen style.
 */
@Composable
fun TextH3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight = FontWeight.Bold,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = getStyleH3()
    )
}

// Picks the H3 style for the current screen width; wider screens use the tablet style.
@Composable
private fun getStyleH3(): TextStyle {
    val windowSize = rememberWindowInfo()
    // Only Compact keeps the phone-sized h3; Medium and Expanded share h3Tablet.
    return when (windowSize.screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.h3
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.h3Tablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.h3Tablet
    }
}

@Preview
@Composable
private fun PreviewTextH3() {
    // Wrapping in EnlaceTheme gives the preview the same theme values the app uses.
    EnlaceTheme {
        TextH3("Th3 Test")
    }
}
