/*
 * Renders single-style text labels in the H3 and H4 sizes of EnlaceTheme, each a thin wrapper
 * around Material Text with soft wrapping turned off and colour and typography taken from the
 * theme. LoadTextH3 and LoadTextH4 are deprecated in favour of TextH3 and TextH4. The H4 variants
 * get their style from getStyleH4, which can swap the style by screen-width class. A preview
 * stacks the label family in one column.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo

/**
 * ReplaceWith lets the IDE rewrite calls to TextH3; unlike LoadTextH4, this one still exposes
 * color, fontWeight (bold by default) and onTextLayout.
 */
@Deprecated(
    "This function will be removed",
    ReplaceWith("TextH3"),
)
@Composable
fun LoadTextH3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = EnlaceTheme.colors.white,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    fontWeight: FontWeight = FontWeight.Bold,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // With softWrap off, lines break only at explicit newlines, so maxLines counts those lines and
    // the ellipsis trims text wider than the available width.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = EnlaceTheme.typography.h3,
    )
}

/**
 * Wrapped in EnlaceTheme so the theme colours and typography that the labels read are available in
 * the preview.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun PreviewLoadTextH3() {
    EnlaceTheme {
        Column(Modifier) {
            TextH5("H5 label")
            LoadTextH6("H5 label")
            TextH7("H5 label")
            LoadTextH3(text = "H3 label")
            LoadTextH4(text = "H4 label")
            LoadTextH5(text = "H5 label")
            LoadTextH6(text = "H6 label")
            LoadTextH7(text = "H7 label")
            TextH3(text = "H3 label")
            TextH4(text = "H4 label")
            TextH5(text = "H5 label")
            LoadTextH6(text = "H6 label")
            TextH7(text = "H7 label")
        }
    }
}

@Deprecated(
    "This function will be removed",
    ReplaceWith("TextH4"),
)
@Composable
fun LoadTextH4(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    styleDependsOnDevice: Boolean = false,
) {
    // Colour is fixed to the theme white here, with no parameter to override it.
    Text(
        text = text,
        modifier = modifier,
        color = EnlaceTheme.colors.white,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        style = getStyleH4(styleDependsOnDevice = styleDependsOnDevice),
    )
}

// Picks the H4 style, scaled by screen width when styleDependsOnDevice is set.
@Composable
private fun getStyleH4(styleDependsOnDevice: Boolean): TextStyle {
    // Read before the branch, so the call is made on every composition whatever the flag is.
    val windowInfo = rememberWindowInfo()
    return if (styleDependsOnDevice) {
        // The when covers the three width types: with the flag set, an Expanded width yields
        // h2Tablet, Medium yields h6Tablet, and only Compact keeps the plain h4.
        when (windowInfo.screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.h4
            is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.h6Tablet
            is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.h2Tablet
        }
    } else {
        EnlaceTheme.typography.h4
    }
}

/**
 * Replacement for LoadTextH4 that adds a color parameter and has no styleDependsOnDevice flag.
 */
@Composable
fun TextH4(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    color: Color = EnlaceTheme.colors.white,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = false,
        maxLines = maxLines,
        style = getStyleH4(),
    )
}
