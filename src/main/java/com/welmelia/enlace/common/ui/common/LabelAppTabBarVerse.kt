/*
 * Builds Compose text elements for the tab bar, Bible verse bodies and buttons, each a thin
 * wrapper around Material Text with default color, line limit and overflow. The text style is not
 * a parameter but is picked from the current window width class. Compact widths get phone
 * typography, and medium and expanded widths get tablet typography. The previews render samples
 * inside EnlaceTheme on a light and a dark background.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Surface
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

//region TabBar
/**
 * Used in the bottom bar app
 * @param text is text to show
 * @param modifier is way to modificate the Text
 * @param textAlign is the alignment of text
 * @param maxLines are number of lines for the text
 * @param color is the custom color for the text
 * */
@Composable
fun TextTabBar(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 6,
    color: Color = EnlaceTheme.colors.white,
    fontWeight: FontWeight = FontWeight.W500,
    textOverflow: TextOverflow = TextOverflow.Clip
) {
    // Callers can override color, weight and alignment, but not the typography style. maxLines
    // defaults to 6 with Clip overflow, so text past the sixth line is cut without an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
        style = getStyleTextTabBar(),
        overflow = textOverflow
    )
}

@Composable
private fun getStyleTextTabBar(): TextStyle {
    val windowInfo = rememberWindowInfo()
    // The value-returning when has no else branch, so it must cover every WindowType, and a new
    // width type needs a mapping here. Medium and expanded widths both resolve to tabBarTablet.
    return when (windowInfo.screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.tabBar
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.tabBarTablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.tabBarTablet
    }
}

/**
 * The two Preview annotations render the same composable twice, and only the preview background
 * color differs between them; EnlaceTheme itself is not switched by these parameters.
 */
@Preview(
    name = "Light Mode",
    group = "Text Tab Bar",
    backgroundColor = 0xFFFAFAFA,
    showBackground = true
)
@Preview(
    name = "Drak Mode",
    group = "Text Tab Bar",
    backgroundColor = 0xFF1D1D1D,
    showBackground = true
)
@Composable
private fun PreviewTextTabBar() {
    EnlaceTheme {
        Surface {
            Row {
                // The three samples cover purple background with white text, all default colors,
                // and white background with purple text.
                TextTabBar(
                    text = "TabBar",
                    modifier = Modifier.background(color = EnlaceTheme.colors.purpleOne),
                    color = EnlaceTheme.colors.white
                )
                TextTabBar(
                    text = "TabBar",
                    modifier = Modifier
                )
                TextTabBar(
                    text = "TabBar",
                    modifier = Modifier.background(color = EnlaceTheme.colors.white),
                    color = EnlaceTheme.colors.purpleOne
                )
            }
        }
    }
}
//endregion
//region BodyVerseBible

@Composable
fun BodyVerseBible(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = EnlaceTheme.colors.neutralFive,
    maxLines: Int = 6,
    textOverflow: TextOverflow = TextOverflow.Clip
) {
    // There are no weight or alignment parameters, so Text takes weight and alignment from the
    // chosen typography style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        style = getStyleBodyVerseBible(),
        overflow = textOverflow
    )
}

@Composable
private fun getStyleBodyVerseBible(): TextStyle {
    val windowInfo = rememberWindowInfo()
    // This uses the same width mapping as the tab bar: compact uses bodyVerseBible, and medium and
    // expanded use bodyVerseBibleTablet.
    return when (windowInfo.screenWidthInfo) {
        is WindowInfo.WindowType.Compact -> EnlaceTheme.typography.bodyVerseBible
        is WindowInfo.WindowType.Medium -> EnlaceTheme.typography.bodyVerseBibleTablet
        is WindowInfo.WindowType.Expanded -> EnlaceTheme.typography.bodyVerseBibleTablet
    }
}

@Preview(
    name = "Light Mode",
    group = "BodyVerseBible",
    backgroundColor = 0xFFFAFAFA,
    showBackground = true
)
@Preview(
    name = "Drak Mode",
    group = "BodyVerseBible",
    backgroundColor = 0xFF1D1D1D,
    showBackground = true
)
@Composable
private fun PreviewBodyVerseBible() {
    EnlaceTheme {
        Surface {
            // The long sample sentence shows how the text wraps within the six-line default limit.
            BodyVerseBible(
                text = "BodyVerseBible First line a text length of a line of the movil, desktop or tablet"
            )
        }
    }
}

//endregion
//region Text Button

@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = EnlaceTheme.colors.neutralFive,
    maxLines: Int = 6,
    textOverflow: TextOverflow = TextOverflow.Clip
) {
    // This has the same shape as BodyVerseBible, with the style taken from getStyleTextButton
    // instead.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        style = getStyleTextButton(),
        overflow = textOverflow
    )
}

//endregion
