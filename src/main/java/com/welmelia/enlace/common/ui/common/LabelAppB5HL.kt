/*
 * Wraps the Material Text composable in a few fixed-style labels. Each label pins one EnlaceTheme
 * typography style and exposes only the text, modifier and a few overridable attributes such as
 * color. Each label has a preview that renders it inside EnlaceTheme, because the default colors
 * and styles are read from that theme.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * The default color and style come from EnlaceTheme when the caller composes, not when this
 * function is declared.
 */
@Composable
fun LoadTextB5(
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
        style = EnlaceTheme.typography.body5
    )
}

@Preview
@Composable
fun PreviewLoadTextB5() {
    EnlaceTheme {
        LoadTextB5(text = "Hola mundo!")
    }
}

/**
 * Unlike the other labels, the default color here is a fixed literal, not a theme color.
 */
@Composable
fun LabelTextHL2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF15C0F4),
    fontSize: TextUnit = 12.sp
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = EnlaceTheme.typography.link2.copy(
            fontSize = fontSize,
        )
    )
}

@Preview
@Composable
private fun PreviewLabelTextHL2() {
    EnlaceTheme {
        LabelTextHL2(text = "Hola mundo!")
    }
}

@Composable
fun LabelTextHL3(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = EnlaceTheme.colors.neutralFive
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = EnlaceTheme.typography.link3
    )
}

@Preview
@Composable
private fun PreviewLabelTextHL3() {
    EnlaceTheme {
        LabelTextHL3(text = "Hola mundo!")
    }
}

/**
 * maxLines defaults to Int.MAX_VALUE, so text wraps without limit unless a smaller count is
 * passed; no overflow is set, so Text's default clipping applies.
 */
@Composable
fun LoadTextPlaceholderB2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        style = EnlaceTheme.typography.body2,
    )
}

@Preview
@Composable
private fun PreviewLoadTextPlaceholderB2() {
    EnlaceTheme {
        LoadTextPlaceholderB2(
            text = "Hola mundo!"
        )
    }
}
