/*
 * Renders body-2 text in Compose and picks its typography from the current screen-width class.
 * LoadTextB2 and TextB2 both pass text settings straight to Text and get their style from an
 * overload of getStyleBody2, which reads the width through rememberWindowInfo on each composition.
 * Both must be called inside EnlaceTheme, because their default color and styles come from it.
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
import androidx.compose.ui.tooling.preview.PreviewScreenSizes

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * LoadTextB2 differs from TextB2 in two ways: it has no fontWeight parameter, and
 * styleDependsOnDevice defaults to false, so callers get phone body2 on every screen unless they
 * opt in.
 */
@Deprecated("This function will be removed", ReplaceWith("TextB2"))
@Composable
fun LoadTextB2(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = Integer.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    styleDependsOnDevice: Boolean = false
) {
    Text(
        text = text,
        modifier = modifier,
        style = getStyleBody2(styleDependsOnDevice),
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}

@Composable
private fun getStyleBody2(styleDependsOnDevice: Boolean): TextStyle {
    // The window info is read on both branches, though only the flagged branch uses it.
    val windowInfo = rememberWindowInfo()
    return if (styleDependsOnDevice) {
        val windowSize = windowInfo.screenWidthInfo
        // A Medium-width screen gets body4Tablet here but body2Tablet from TextB2, so the two
        // entry points do not render alike.
        when (windowSize) {
            is WindowInfo.WindowType.Compact -> {
                EnlaceTheme.typography.body2
            }
            is WindowInfo.WindowType.Medium -> {
                EnlaceTheme.typography.body4Tablet
            }
            is WindowInfo.WindowType.Expanded -> {
                EnlaceTheme.typography.oldBody2Tablet
            }
        }
    } else {
        EnlaceTheme.typography.body2
    }
}

@Composable
fun TextB2(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Integer.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    // fontWeight given here overrides the weight that the chosen style carries.
    Text(
        text = text,
        modifier = modifier,
        style = getStyleBody2(),
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines
    )
}

@Composable
private fun getStyleBody2(): TextStyle {
    val windowSize = rememberWindowInfo().screenWidthInfo
    // Medium and Expanded both map to body2Tablet, so only Compact widths get body2.
    return when (windowSize) {
        is WindowInfo.WindowType.Compact -> {
            EnlaceTheme.typography.body2
        }
        is WindowInfo.WindowType.Medium -> {
            EnlaceTheme.typography.body2Tablet
        }
        is WindowInfo.WindowType.Expanded -> {
            EnlaceTheme.typography.body2Tablet
        }
    }
}

/**
 * This preview renders at several device sizes, so each width class's style can be checked.
 */
@PreviewScreenSizes
@Composable
private fun PreviewLoadTextB2() {
    EnlaceTheme {
        TextB2(text = "Lorem Ipsum")
    }
}
