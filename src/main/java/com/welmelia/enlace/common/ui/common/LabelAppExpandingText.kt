/*
 * Shows a string cut to minimizedMaxLines lines, with a tappable hint that switches between the
 * trimmed text and the full text. Each layout from onTextLayout is stored in
 * textLayoutResultState, which reruns the effect. While collapsed and overflowing, the effect cuts
 * the original text at the end of the last allowed line and shortens it so the hint fits. On every
 * recomposition the annotated string is rebuilt from isExpanded, adjustedText and showOverflow,
 * and taps are matched against its hint annotations.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme

// Shows a text truncated to a number of lines with clickable hints to expand and shrink it.
@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    text: String,
    minimizedMaxLines: Int = 3,
    expandHint: String = stringResource(id = R.string.readMore_miniDetail),
    shrinkHint: String = stringResource(id = R.string.readLess_MiniDetail),
    clickColor: Color = EnlaceTheme.colors.neutralHover,
    style: TextStyle = EnlaceTheme.typography.body3.copy(color = Color.White),
    styleDependsOnDevice: Boolean = false,
) {
    // Only the tap handler changes this; it picks both the string built below and the maxLines
    // cap.
    var isExpanded by remember { mutableStateOf(false) }
    // Stays null until the first layout; each new layout reruns the trimming effect.
    var textLayoutResultState by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Always a prefix of text, because only the effect replaces it, with a substring taken from
    // index 0.
    var adjustedText by remember { mutableStateOf(text) }
    val hasVisualOverflow = textLayoutResultState?.hasVisualOverflow ?: false
    // Stays false until an overflow is first seen, so short texts never get the expand hint.
    var showOverflow by remember { mutableStateOf(false) }
    // The leading space separates the hint from the body, and its length sets both the trim amount
    // and the tap search width.
    val showMore = " $expandHint"
    val showLess = " $shrinkHint"

    //Este procedimiento ya hace un autot recorte de texto la cual nos preseta antes de los 3 puntos
    LaunchedEffect(textLayoutResultState) {
        if (textLayoutResultState == null) return@LaunchedEffect
        if (!isExpanded && hasVisualOverflow) {
            showOverflow = true
            val layoutResult = textLayoutResultState!!
            // With minimizedMaxLines = 3, this is the offset just past line index 2, the last
            // visible line.
            val endIndex = layoutResult.getLineEnd(minimizedMaxLines - 1) //Amount of row based on minimizedMaxLines
            // With endIndex 120 and a 10-character hint, 110 characters remain before trailing
            // spaces and dots are removed.
            val newText = text.substring(0, endIndex)
                .dropLast(showMore.length)
                .dropLastWhile { it == ' ' || it == '.' }
            // The new string lays out again and reruns this effect, which trims once more only if
            // that layout still overflows.
            adjustedText = newText
        }
    }

    val textToShow = buildAnnotatedString {
        if (isExpanded) {
            append(text)
            withStyle(style = SpanStyle(color = EnlaceTheme.colors.white)) {
                pushStringAnnotation(
                    tag = "showLess",
                    annotation = "showLess"
                )
                append(showLess)
                // Starting at text.length colours the whole hint, including its leading space.
                addStyle(
                    style = SpanStyle(color = clickColor),
                    start = text.length,
                    end = text.length + showLess.length
                )
                pop()
            }
        } else {
            append(adjustedText)
            withStyle(style = SpanStyle(color = EnlaceTheme.colors.white)) {
                if (showOverflow) {
                    pushStringAnnotation(
                        tag = "showMore",
                        annotation = "showMore"
                    )
                    append(showMore)
                    addStyle(
                        style = SpanStyle(color = clickColor),
                        start = adjustedText.length + 4,
                        end = adjustedText.length + showMore.length
                    )
                    pop()
                }
            }
        }
    }
    Box(modifier = modifier) {
        ClickableText(
            text = textToShow,
            modifier = Modifier.semantics { contentDescription = text },
            style = if (styleDependsOnDevice) getStyleExpandingText().copy(color = Color.White) else style,
            maxLines = if (isExpanded) Int.MAX_VALUE else minimizedMaxLines,
            onTextLayout = { textLayoutResultState = it }
        ) { offset ->
            if (textToShow.getStringAnnotations(
                    tag = "showLess",
                    start = offset,
                    end = showLess.length + offset
                ).firstOrNull() != null
            ) {
                isExpanded = !isExpanded
            }
            if (textToShow.getStringAnnotations(
                    tag = "showMore",
                    start = offset,
                    end = showMore.length + offset
                ).firstOrNull() != null
            ) {
                isExpanded = !isExpanded
            }
        }
    }
}
