/*
 * Wraps Compose Material Text with the theme's typography: LoadTextH9 uses the h9 style, TextB4
 * picks a body style by window width, and the deprecated LoadTextB4 keeps body4 at every size.
 * Each passes its parameters straight to Text and defaults to the theme's white color. The
 * previews wrap calls in EnlaceTheme, which supplies the colors and typography these defaults
 * read.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo

/**
 * Defaults to normal weight, unlimited lines and ellipsis overflow, so truncation only shows once
 * a caller lowers maxLines.
 */
@Composable
fun LoadTextH9(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = EnlaceTheme.typography.h9,
    )
}

/**
 * The default W800 weight is passed separately from the style, so it replaces whatever weight the
 * chosen body style carries.
 */
@Composable
fun TextB4(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    fontWeight: FontWeight = FontWeight.W800,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = getStyleBody4()
    )
}

/**
 * Returns the style used for body text based on the window size.
 *
 * @return The phone body style on compact windows, the tablet body style otherwise.
 */
@Composable
private fun getStyleBody4(): TextStyle {
    val screenWidthInfo = rememberWindowInfo().screenWidthInfo
    // The when has no else branch, so it must cover every window type. Medium and Expanded both
    // map to body4Tablet, so only Compact windows get the phone body4.
    return when (screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.body4
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.body4Tablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.body4Tablet
    }
}


@Preview
@Composable
private fun PreviewTextB4() {
    EnlaceTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            TextB4(text = "Bienvenido al aplicativo")
        }
    }
}

/**
 * ReplaceWith lets the IDE rewrite calls to TextB4, which accepts the same arguments plus maxLines
 * and overflow.
 */
@Deprecated(
    message = "This function will be removed",
    replaceWith = ReplaceWith("TextB4")
)
@Composable
fun LoadTextB4(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.W800,
) {
    // No maxLines or overflow is passed, so Text's own defaults apply and the style ignores window
    // width.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = EnlaceTheme.typography.body4,
    )
}


@Preview
@Composable
private fun PreviewLoadTextB4() {
    EnlaceTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            LoadTextB4(text = "Bienvenido al aplicativo")
        }
    }
}
