/*
 * Compose text labels for ads: a title and a subtitle that take the same parameters and defaults
 * and differ only in the theme typography style they apply. Previews show each one inside
 * EnlaceTheme. A separate helper picks a body text style from the current window width class.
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
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo

// Body text style for the expanding text, chosen by the window width class.
@Composable
internal fun getStyleExpandingText(): TextStyle {
    // The `when` has no else branch, so it covers the three window types exhaustively; any new
    // width class will need a branch here.
    return when (rememberWindowInfo().screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.body2
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.body4Tablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.oldBody2Tablet
    }
}

/**
 * By default the text is centred, white and weight W900, and it shows up to six lines before extra
 * text is clipped rather than ellipsized.
 */
@Composable
fun LoadTextTitleAd(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 6,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.W900,
    textOverflow: TextOverflow = TextOverflow.Clip
) {
    // The explicit color and fontWeight passed here take precedence over the same properties in
    // the titleAd style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = textOverflow,
        maxLines = maxLines,
        style = EnlaceTheme.typography.titleAd
    )
}

@Preview
@Composable
private fun PreviewLoadTextTitleAd() {
    // EnlaceTheme wraps the call so the theme values the defaults read are available in the
    // preview.
    EnlaceTheme {
        LoadTextTitleAd(text = "PUBLICIDAD POR DEFECTO")
    }
}

/**
 * Parameters and defaults match LoadTextTitleAd.
 */
@Composable
fun LoadTextSubtitleAd(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 6,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.W900,
    textOverflow: TextOverflow = TextOverflow.Clip
) {
    // This applies oldBody1Tablet at every window width and does not choose a style by width
    // class.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = textOverflow,
        maxLines = maxLines,
        style = EnlaceTheme.typography.oldBody1Tablet
    )
}

@Preview
@Composable
private fun PreviewLoadTextSubtitleAd() {
    // Same theme wrapping as the title preview.
    EnlaceTheme {
        LoadTextSubtitleAd(text = "OPCIÓN SELECCIONADA")
    }
}
