/*
 * Wraps the Material Text composable into fixed text components, each pinning a typography style
 * from EnlaceTheme and defaulting to the theme's white color with normal weight. The text,
 * modifier, alignment, color and weight that callers pass go straight through to Text. TextH7, and
 * the private helper that picks the H6 style, choose a style on each composition from
 * rememberWindowInfo's screen-width class, so the same call renders a tablet style on wider
 * windows. The other components use one style at any width. The private preview functions show
 * components centered on a full-size Column inside EnlaceTheme, since the defaults and styles are
 * read from it.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * Width only matters when isDynamic is true. Then Compact and Medium keep h6, and Expanded
 * switches to h8Tablet. When isDynamic is false, h6 is returned whatever the width class.
 */
@Composable
private fun getStyleH6(isDynamic: Boolean): TextStyle {
    val windowInfo = rememberWindowInfo()
    return if (isDynamic) {
        when (windowInfo.screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.h6
            is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.h6
            is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.h8Tablet
        }
    } else {
        EnlaceTheme.typography.h6
    }
}

@Preview
@Composable
private fun PreviewLoadTextH6() {
    EnlaceTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadTextH6(
                text = "Preview Text H6"
            )
        }
    }
}

/**
 * Always uses h7, whatever the window width, and passes no overflow, so Text's default clipping
 * applies once maxLines is reached. TextH7 is the named replacement and adds width-dependent
 * styling and an overflow parameter.
 */
@Deprecated(message = "This function will be removed", replaceWith = ReplaceWith("TextH7"))
@Composable
fun LoadTextH7(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 6,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = EnlaceTheme.typography.h7,
        maxLines = maxLines
    )
}

/**
 * Text longer than maxLines (default 6) is cut. With the default Ellipsis overflow, the last
 * visible line ends in an ellipsis instead of being clipped.
 */
@Composable
fun TextH7(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 6,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = getStyleH7(),
        maxLines = maxLines,
        overflow = overflow
    )
}

/**
 * The when is used as a value with no else branch, so it has to cover every WindowType subtype,
 * and a new width class means updating this mapping. Medium and Expanded both map to h7Tablet, so
 * only Compact windows get plain h7.
 */
@Composable
private fun getStyleH7(): TextStyle {
    val windowInfo = rememberWindowInfo()
    return when (windowInfo.screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.h7
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.h7Tablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.h7Tablet
    }
}

@Composable
private fun PreviewLoadTextH7() {
    EnlaceTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextH7(
                text = "Preview Text H6"
            )
        }
    }
}

/**
 * Uses the single h8Medium style at every window width. It sets no maxLines or overflow, so the
 * text wraps over as many lines as it needs. A null textDecoration leaves the text undecorated.
 */
@Composable
fun TextMediumH8(
    text: String,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        style = EnlaceTheme.typography.h8Medium,
        textDecoration = textDecoration,
        textAlign = textAlign,
    )
}

@Preview
@Composable
private fun PreviewTextMediumH8() {
    EnlaceTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextMediumH8(
                text = "Preview Text H6"
            )
        }
    }
}

/**
 * Same shape as TextMediumH8 but with the fixed h9 style. Nothing here depends on window width,
 * and the line count is unlimited.
 */
@Composable
fun TextH9(
    text: String,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        style = EnlaceTheme.typography.h9,
        textDecoration = textDecoration,
        textAlign = textAlign,
    )
}

@Preview
@Composable
private fun PreviewTextH9() {
    EnlaceTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextH9(
                text = "Preview Text H6"
            )
        }
    }
}
