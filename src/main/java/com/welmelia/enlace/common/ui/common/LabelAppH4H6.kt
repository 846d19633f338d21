/*
 * Renders heading text at H4, H5 and H6 levels by wrapping Compose Text with styles from
 * EnlaceTheme typography. Helper functions pick the style by reading the current window width
 * class from rememberWindowInfo. They return the phone style for Compact widths and a tablet style
 * for Medium or Expanded widths. H6 adapts to width only when the caller opts in. Otherwise it
 * always uses the plain h6 style. Each preview wraps its heading in EnlaceTheme so theme colors
 * and typography resolve.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo

@Composable
internal fun getStyleH4(): TextStyle {
    // Compact maps to h4, and both wider classes share h4Tablet, so only two distinct styles
    // result. The when has no else branch and is used as a return value, so any new window type
    // would need its own branch here.
    val screenWidthInfo = rememberWindowInfo().screenWidthInfo // Put this outside the Text
    return when (screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> {
            EnlaceTheme.typography.h4
        }
        is WindowInfo.WindowType.Medium -> {
            EnlaceTheme.typography.h4Tablet
        }
        is WindowInfo.WindowType.Expanded -> {
            EnlaceTheme.typography.h4Tablet
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewTextH4() {
    EnlaceTheme {
        TextH4(
            text =  stringResource(id = R.string.muestra_titulo_mensaje),
        )
    }
}

/**
 * Unlike TextH5, it uses the fixed oldH5 style whatever the screen width, and its default weight
 * is Normal rather than W500.
 */
@Deprecated("This function will be removed", ReplaceWith("TextH5"))
@Composable
fun LoadTextH5(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = EnlaceTheme.typography.oldH5,
    )
}

/**
 * The fontWeight argument, W500 by default, overrides the weight carried by the resolved h5 style,
 * because an explicit Text parameter takes precedence over style.
 */
@Composable
fun TextH5(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.W500,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        style = getStyleH5(),
    )
}

/**
 * This uses the same mapping as getStyleH4: Compact gives h5, and Medium or Expanded give
 * h5Tablet.
 */
@Composable
private fun getStyleH5(): TextStyle {
    val screenWidthInfo = rememberWindowInfo().screenWidthInfo // Put this outside the Text
    return when (screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> {
            EnlaceTheme.typography.h5
        }
        is WindowInfo.WindowType.Medium -> {
            EnlaceTheme.typography.h5Tablet
        }
        is WindowInfo.WindowType.Expanded -> {
            EnlaceTheme.typography.h5Tablet
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewTextH5() {
    EnlaceTheme {
        TextH5(
            text =  stringResource(id = R.string.muestra_titulo_mensaje),
        )
    }
}

/**
 * There is no fontWeight parameter, so the weight always comes from the chosen h6 style. maxLines
 * defaults to Int.MAX_VALUE, which lets the text wrap without a limit.
 */
@Composable
fun LoadTextH6(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    styleDependsOnDevice: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = getStyleH6(styleDependsOnDevice = styleDependsOnDevice)
    )
}

@Composable
private fun getStyleH6(styleDependsOnDevice: Boolean): TextStyle {
    if (styleDependsOnDevice) {
        val screenWidthInfo = rememberWindowInfo().screenWidthInfo // Put this outside the Text
        // This branch uses else rather than listing Expanded, so Expanded and any other
        // non-Compact type fall back to h6Tablet. For example, a Compact width gives h6Movil.
        return when (screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> {
                EnlaceTheme.typography.h6Movil
            }
            is WindowInfo.WindowType.Medium -> {
                EnlaceTheme.typography.h6Tablet
            }
            else -> {
                EnlaceTheme.typography.h6Tablet
            }
        }
    }else{
        // With the flag false, window info is never read, and every screen width gets the same h6
        // style.
        return EnlaceTheme.typography.h6
    }

}

@Preview(showBackground = true)
@Composable
private fun PreviewTextH6() {
    EnlaceTheme {
        // Only text is passed, so the preview shows the default non-adaptive h6 style in white.
        LoadTextH6(
            text =  stringResource(id = R.string.muestra_titulo_mensaje),
        )
    }
}
