/*
 * Renders a Material Text whose body style can depend on the current window width class.
 * LoadTextB3 and TextB3 both pass their arguments straight to Text. They differ only in the style
 * helper they use and in its default: the old helper switches only Expanded width to body4Tablet,
 * while the new one switches both Medium and Expanded to body3Tablet. TextB3 then overlays the
 * font style and decoration on the chosen style. Both helpers read window info through
 * rememberWindowInfo, so they can only run inside composition.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

// Label text composables (LoadTextB3 and TextB3) and the style helpers they use to pick a body style.

//region Labels

@Deprecated(
    "This function will be removed",
    replaceWith = ReplaceWith("TextB3"),
)
/**
 * Device-dependent styling is off by default here, so this renders plain body3 unless the caller
 * sets styleDependsOnDevice to true.
 */
@Composable
fun LoadTextB3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = 60,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    styleDependsOnDevice: Boolean = false
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = getOldStyleBody3(styleDependsOnDevice)
    )
}
//endregion

@Composable
private fun getOldStyleBody3(styleDependsOnDevice: Boolean): TextStyle {
    val windowInfo = rememberWindowInfo()
    return if (styleDependsOnDevice) {
        // With the flag on, a Medium-width window still gets body3 here, while getStyleBody3 would
        // give body3Tablet for the same window.
        when (windowInfo.screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.body3
            is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.body3
            is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.body4Tablet
        }
    } else {
        EnlaceTheme.typography.body3
    }
}

@Composable
fun TextB3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = EnlaceTheme.colors.white,
    maxLines: Int = 60,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    fontStyle: FontStyle = FontStyle.Normal,
    textDecoration: TextDecoration = TextDecoration.None,
    styleDependsOnDevice: Boolean = true,
) {
    // copy keeps every other attribute of the chosen theme style and replaces only these two, so
    // the defaults Normal and None override whatever the theme style sets.
    val style = getStyleBody3(styleDependsOnDevice).copy(
        fontStyle = fontStyle,
        textDecoration = textDecoration,
    )
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}

@Composable
private fun getStyleBody3(styleDependsOnDevice: Boolean): TextStyle {
    val windowInfo = rememberWindowInfo()
    return if (styleDependsOnDevice) {
        when (windowInfo.screenWidthInfo) {
            is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.body3
            is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.body3Tablet
            is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.body3Tablet
        }
    } else {
        EnlaceTheme.typography.body3
    }
}

//region Previews

@PreviewLightDark
@Composable
private fun PreviewLoadTextB3() {
    // Shows the deprecated label with its defaults, a white theme color and plain body3, in both
    // light and dark modes.
    EnlaceTheme { LoadTextB3("Text to show") }
}
//endregion
