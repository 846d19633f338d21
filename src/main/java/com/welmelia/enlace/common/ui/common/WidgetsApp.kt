/*
 * Shared widgets and helpers. It covers a sign-in background, a loading overlay that blocks taps,
 * a static centred image, icon-font glyphs, a modal dialog card, a search field, a blurred-shadow
 * modifier, and two card-number formatters. The composables do not depend on one another beyond
 * the theme and IconEnlace. Each formatter keeps a prefix of the raw digits, adds spaces between
 * groups for display, and returns an OffsetMapping that moves the cursor between the raw and the
 * spaced text.
 */
package com.welmelia.enlace.common.ui.common

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * Background of the sign-in screens: the background art, or only the theme colour.
 */
@Composable
fun LoadBackgroundImage(showImage: Boolean = true) {
    // The theme colour is painted first, so it shows whenever showImage is false.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.neutralOne)
    ) {
        if (showImage) {
            Image(
                painter = painterResource(R.drawable.background),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * While loading, covers the screen and takes every tap so nothing is pressed twice.
 */
@Composable
fun BlockBackgroundApp(isLoading: Boolean) {
    // When not loading, nothing is composed, so taps reach the screen.
    if (!isLoading) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = EnlaceTheme.colors.white)
    }
}

@Composable
fun CustomLoading(
    modifier: Modifier = Modifier,
    iconPainter: Int,
    iconId: String,
    attributeIconId: String,
    size: Int
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // An empty iconId gives no content description. A non-empty attributeIconId is written
        // through semantics as well.
        Image(
            painter = painterResource(iconPainter),
            contentDescription = iconId.ifEmpty { null },
            modifier = Modifier
                .size(size.dp)
                .semantics { if (attributeIconId.isNotEmpty()) contentDescription = attributeIconId }
        )
    }
}

/**
 * An icon-font glyph (an IconsApp idIcon) drawn in the given tint.
 */
@Composable
fun ImageIcon(
    modifier: Modifier = Modifier,
    iconRef: String,
    contentDescription: String?,
    tint: Color = EnlaceTheme.colors.white
) {
    // The icon is a glyph drawn as text in iconEnlaceFamily, at a fixed 18 sp.
    Text(
        text = iconRef,
        color = tint,
        fontSize = 18.sp,
        style = androidx.compose.ui.text.TextStyle(fontFamily = com.welmelia.enlace.common.theme.iconEnlaceFamily),
        modifier = modifier.semantics { contentDescription?.let { this.contentDescription = it } }
    )
}

/**
 * Modal card with an icon, a title, a description and the caller's content (its buttons).
 */
@Composable
fun PopupWindowDialog(
    context: Context,
    onDismiss: () -> Unit,
    iconApp: IconsApp,
    color: Color,
    title: String,
    description: String = "",
    heightContent: Dp = 324.dp,
    content: @Composable () -> Unit = {}
) {
    // Dialog calls onDismiss when the user presses Back or taps outside the card.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = heightContent)
                .background(EnlaceTheme.colors.neutralTwo, RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconEnlace(itemIconApp = iconApp, fontSize = 40.sp, color = color)
            LoadTextH4(text = title, modifier = Modifier.padding(top = 16.dp))
            // An empty description leaves out the text block and its top padding.
            if (description.isNotEmpty()) {
                LoadTextB1(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            }
            content()
        }
    }
}

/**
 * Search field. Disabled, it only shows the hint (the caller handles the tap).
 */
@Composable
fun SearchApp(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    onAction: (String) -> Unit = {},
    onValueChange: (String) -> Unit = {},
    onClearSearchUser: () -> Unit = {},
    onClickSearchView: (String) -> Unit = {}
) {
    // Keyed on text, so whenever the caller passes a new text the local value resets to it. Typing
    // changes only the local copy and the callbacks.
    var value by remember(text) { mutableStateOf(text) }
    TextField(
        value = value,
        onValueChange = {
            value = it
            onValueChange(it)
            if (it.isEmpty()) onClearSearchUser()
        },
        enabled = enabled,
        singleLine = true,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        leadingIcon = { IconEnlace(itemIconApp = IconsApp.Search, fontSize = 18.sp, color = EnlaceTheme.colors.neutralFive) },
        placeholder = { Text(text = androidx.compose.ui.res.stringResource(R.string.Search_Label_Search), color = EnlaceTheme.colors.neutralFive) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onAction(value)
            onClickSearchView(value)
        }),
        colors = TextFieldDefaults.textFieldColors(
            textColor = EnlaceTheme.colors.white,
            backgroundColor = EnlaceTheme.colors.neutralTwo,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Blurred shadow drawn behind the element (Modifier.shadow of foundation has no blur).
 */
fun Modifier.shadow(
    color: Color = Color.Black,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    shadowRadius: Dp = 0.dp
) = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = androidx.compose.ui.graphics.Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The paint itself is transparent, so the round rectangle leaves only its shadow layer
        // visible.
        frameworkPaint.color = Color.Transparent.toArgb()
        // With blurRadius 0 no shadow layer is set, so nothing visible is drawn. For example, 8 dp
        // of blur and 4 dp of offsetY draw a shadow blurred by 8 dp and shifted 4 dp down.
        if (blurRadius != 0.dp) {
            frameworkPaint.setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), color.toArgb())
        }
        // The rectangle covers the element's full size, and its corner radius is shadowRadius.
        canvas.drawRoundRect(0f, 0f, size.width, size.height, shadowRadius.toPx(), shadowRadius.toPx(), paint)
    }
}

/** American Express groups: 4-6-5 ("3782 822463 10005"). */
fun formatAmex(text: AnnotatedString): TransformedText {
    // Keeps at most the first 15 characters. Anything typed beyond that is not shown.
    val trimmed = if (text.text.length >= 15) text.text.substring(0..14) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // A space goes after index 3 and after index 9. For example, "378282" becomes "3782 82".
        if (i == 3 || i == 9) out += " "
    }
    val offsetMapping = object : OffsetMapping {
        // Each raw offset shifts by the number of spaces before it. For example, 10 maps to 12,
        // and anything past 15 maps to 17, the end of a full spaced number.
        override fun originalToTransformed(offset: Int): Int = when {
            offset <= 3 -> offset
            offset <= 9 -> offset + 1
            offset <= 15 -> offset + 2
            else -> 17
        }

        // The inverse mapping. For example, 12 maps to 10, and anything past 17 maps back to 15.
        override fun transformedToOriginal(offset: Int): Int = when {
            offset <= 4 -> offset
            offset <= 11 -> offset - 1
            offset <= 17 -> offset - 2
            else -> 15
        }
    }
    return TransformedText(AnnotatedString(out), offsetMapping)
}

/** Other cards: groups of four ("4111 1111 1111 1111"). */
fun formatOtherCardNumbers(text: AnnotatedString): TransformedText {
    // Keeps at most the first 16 characters.
    val trimmed = if (text.text.length >= 16) text.text.substring(0..15) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // A space goes after every fourth character except the sixteenth, so a full number reads
        // 4-4-4-4 with no trailing space.
        if (i % 4 == 3 && i != 15) out += " "
    }
    val offsetMapping = object : OffsetMapping {
        // For example, 8 maps to 10, and anything past 16 maps to 19, the length of a full spaced
        // number.
        override fun originalToTransformed(offset: Int): Int = when {
            offset <= 3 -> offset
            offset <= 7 -> offset + 1
            offset <= 11 -> offset + 2
            offset <= 16 -> offset + 3
            else -> 19
        }

        // For example, 15 maps to 12, and anything past 19 maps back to 16.
        override fun transformedToOriginal(offset: Int): Int = when {
            offset <= 4 -> offset
            offset <= 9 -> offset - 1
            offset <= 14 -> offset - 2
            offset <= 19 -> offset - 3
            else -> 16
        }
    }
    return TransformedText(AnnotatedString(out), offsetMapping)
}
