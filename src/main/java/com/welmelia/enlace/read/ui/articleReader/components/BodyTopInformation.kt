/*
 * Renders the header row above an article body: the upper-cased category, an optional date behind
 * a thin divider, and a round font-size button at the right edge. The date arrives as a timestamp
 * string and is rewritten as a Spanish long date by formatDateString. The button reports its
 * vertical position in the root through updateFontSizePosition, and the caller is expected to pass
 * that value back as fontSizePosition so the report stops. Each element replaces its own
 * accessibility semantics with a localized description.
 */
package com.welmelia.enlace.read.ui.articleReader.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.common.ui.common.TextH5
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun BodyTopInformation(
    category: String,
    date:String,
    onClickFontSize: () -> Unit,
    fontSizePosition: Float,
    updateFontSizePosition: (Float) -> Unit,
) {
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadTextH6(
            category.uppercase(),
            modifier = Modifier.clearAndSetSemantics {
                contentDescription =
                    context.getString(R.string.ArticleReader_Accessibility_Category, category)
            },
            color = EnlaceTheme.colors.neutralFour
        )
        // An empty date drops both the divider and the date, so formatDateString never receives an
        // empty string.
        if(date.isNotEmpty()) {
            Spacer(modifier = Modifier
                .height(12.dp)
                .width(1.dp)
                .background(EnlaceTheme.colors.neutralFive))
            TextH5(formatDateString(date), modifier = Modifier.clearAndSetSemantics {
                // The spoken description uses the raw input string, not the formatted text shown
                // on screen.
                contentDescription =
                    context.getString(R.string.ArticleReader_Accessibility_Date, date)
            }, color = EnlaceTheme.colors.neutralFour)
        }
        // The weighted spacer takes all remaining width, pushing the font-size button to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier
            .width(32.dp)
            .height(32.dp)
            .clip(CircleShape)
            .background(EnlaceTheme.colors.neutralSix)
            .clickable { onClickFontSize() }
            .onGloballyPositioned { coordinate ->
                // Report the button's vertical position only while none is known yet
                if (fontSizePosition == 0f) {
                    updateFontSizePosition(coordinate.positionInRoot().y)
                }
            }
            .clearAndSetSemantics {
                contentDescription =
                    context.getString(R.string.ArticleReader_Accessibility_FontSize)
            }) {
            IconEnlace(IconsApp.FontSize, 16.sp, Color.White, Modifier.align(
                Alignment.Center))
        }
    }
}
/**
 * Parses with the device locale, then formats in es-ES, so "2023-08-18T08:00:00" becomes "18 de
 * agosto del 2023". parse(String) reads only a matching prefix, so trailing text such as
 * fractional seconds is ignored, but input that does not start with this pattern throws
 * ParseException.
 */
private fun formatDateString(inputDateString: String): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    val date = inputFormat.parse(inputDateString)
    val outputFormat = SimpleDateFormat("dd 'de' MMMM 'del' yyyy", Locale("es", "ES"))
    return outputFormat.format(date!!)
}

@CustomPreviews
@Composable
fun BodyTopInformationPreview() {
    EnlaceTheme {
        Row {
            // Passing 0f as the position exercises the one-time reporting branch, and the no-op
            // callbacks discard the result.
            BodyTopInformation(category =  "Guatemala",
                onClickFontSize = {},
                date = "2023-08-18T08:00:00",
                fontSizePosition = 0f,
                updateFontSizePosition = {}
            )
        }
    }
}
