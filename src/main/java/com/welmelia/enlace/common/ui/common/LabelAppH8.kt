/*
 * Composable text labels that wrap Compose Text with theme defaults of white color and start
 * alignment. TextH8 and the deprecated LoadTextH8 each call their own getStyleH8 overload, which
 * reads the current screen width class through rememberWindowInfo and picks a typography style.
 * LoadTextH9 always uses the fixed h9 style. The previews render the labels inside EnlaceTheme and
 * Surface.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * maxLines defaults to unlimited, so the ellipsis overflow only takes effect when a caller passes
 * a smaller maxLines.
 */
@Composable
fun TextH8(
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
        style = getStyleH8(),
    )
}

@Composable
private fun getStyleH8(): TextStyle {
    // Medium and Expanded both resolve to h8Tablet, so only a Compact width gets the phone h8
    // style.
    return when (rememberWindowInfo().screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.h8
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.h8Tablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.h8Tablet
    }
}

@Preview
@Composable
private fun PreviewTextH8() {
    EnlaceTheme {
        Surface {
            TextH8(text = stringResource(R.string.lorem))
        }
    }
}

/**
 * Unlike TextH8, this sets no maxLines or overflow, and its width mapping differs: Medium gets
 * body4Tablet and Expanded gets h9Tablet. Switching to TextH8 can therefore change how the text
 * looks on wider screens.
 */
@Deprecated("This function will be removed", ReplaceWith("TextH8"))
@Composable
fun LoadTextH8(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    styleDependsOnDevice: Boolean = true,
    ) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = getStyleH8(styleDependsOnDevice),
    )
}

@Composable
private fun getStyleH8(styleDependsOnDevice: Boolean): TextStyle {
    // The window info is read before the branch, even when styleDependsOnDevice is false and the
    // value goes unused.
    val windowInfo = rememberWindowInfo()

    // Without device dependency the compact style is always used.
    val result = if (styleDependsOnDevice) {
        when (windowInfo.screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.h8
            is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.body4Tablet
            is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.h9Tablet
        }
    } else EnlaceTheme.typography.h8
    return result
}

@Preview
@Composable
private fun PreviewLoadTextH8() {
    EnlaceTheme {
        Surface {
            LoadTextH8(text = stringResource(R.string.example))
        }
    }
}

/**
 * The style ignores screen width. The fontWeight argument is passed separately, so the caller's
 * weight replaces the weight set in h9.
 */
@Composable
fun LoadTextH9(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal
    ) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = EnlaceTheme.typography.h9
    )
}
