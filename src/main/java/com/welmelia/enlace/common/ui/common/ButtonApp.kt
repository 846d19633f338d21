/*
 * Shared button composables. All are 44 dp tall and built on buttonShape. GradientButton and
 * LoadAnimatedButton paint their own brush-filled Box inside a transparent Material Button, and
 * draw it at half alpha when disabled. OneColorButton and LoadAnimatedButton replace the label
 * with a spinner while isLoading and ignore taps meanwhile. ButtonProgress stacks a partial
 * gradient fill under a transparent button, and ModalButton forwards to OneColorButton. Each sets
 * its semantics contentDescription, which defaults to the visible text.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * One shape is shared so that the inner Box's background and the clip line up with the button's
 * outline.
 */
private val buttonShape = RoundedCornerShape(24.dp)

/**
 * Button filled with a gradient; disabled it is drawn at half alpha and ignores taps.
 */
@Composable
fun GradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    gradient: Brush = EnlaceTheme.gradients.purple,
    enabled: Boolean = true,
    contentDescription: String = text,
    contentDescriptionDisabled: String = contentDescription,
    icon: IconsApp? = null
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent
        ),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(),
        shape = buttonShape,
        elevation = null,
        modifier = modifier
            .height(44.dp)
            .semantics { this.contentDescription = if (enabled) contentDescription else contentDescriptionDisabled }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .alpha(if (enabled) 1f else 0.5f)
                .background(gradient, buttonShape)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                icon?.let {
                    IconEnlace(itemIconApp = it, fontSize = 16.sp, modifier = Modifier.padding(end = 8.dp))
                }
                TextButton(text = text)
            }
        }
    }
}

/**
 * Button of a single colour.
 */
@Composable
fun OneColorButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String = text,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = EnlaceTheme.colors.purpleOne),
    enabled: Boolean = true,
    isLoading: Boolean = false
) {
    Button(
        onClick = { if (!isLoading) onClick() },
        enabled = enabled,
        colors = colors,
        shape = buttonShape,
        modifier = modifier
            .height(44.dp)
            .semantics { this.contentDescription = contentDescription }
    ) {
        if (isLoading) {
            CircularProgressIndicator(color = EnlaceTheme.colors.white, strokeWidth = 2.dp, modifier = Modifier.size(24.dp))
        } else {
            TextButton(text = text)
        }
    }
}

/**
 * Button with a thin outline, an optional icon before the text.
 */
@Composable
fun LoadOutlinedButton(
    text: String,
    icon: IconsApp? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColors: Brush = SolidColor(EnlaceTheme.colors.white),
    textColor: Color = EnlaceTheme.colors.white,
    contentDescription: String = text,
    maxWidth: Dp = Dp.Unspecified
) {
    OutlinedButton(
        onClick = onClick,
        shape = buttonShape,
        border = BorderStroke(1.dp, borderColors),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = textColor),
        modifier = modifier
            .widthIn(max = maxWidth)
            .height(44.dp)
            .semantics { this.contentDescription = contentDescription }
    ) {
        icon?.let {
            IconEnlace(itemIconApp = it, fontSize = 16.sp, color = textColor, modifier = Modifier.padding(end = 8.dp))
        }
        Text(text = text, color = textColor, textAlign = TextAlign.Center, style = EnlaceTheme.typography.button)
    }
}

/**
 * Button that shows a turning loader instead of its text while isLoading.
 */
@Composable
fun LoadAnimatedButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    color: Color = EnlaceTheme.colors.yellow,
    brush: Brush = SolidColor(color),
    contentDescription: String = text
) {
    Button(
        onClick = { if (!isLoading) onClick() },
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.Transparent
        ),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(),
        shape = buttonShape,
        elevation = null,
        modifier = modifier
            .height(44.dp)
            .semantics { this.contentDescription = contentDescription }
    ) {
        // brush defaults to a SolidColor of color, so passing only a colour fills the button with
        // it, and passing a brush overrides color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .alpha(if (enabled) 1f else 0.5f)
                .background(brush, buttonShape),
            contentAlignment = Alignment.Center
        ) {
            if (isLoading) {
                CircularProgressIndicator(color = EnlaceTheme.colors.white, strokeWidth = 2.dp, modifier = Modifier.size(24.dp))
            } else {
                TextButton(text = text)
            }
        }
    }
}

/**
 * Download button: the gradient fills the part already downloaded (progress from 0 to 1).
 */
@Composable
fun ButtonProgress(
    text: String,
    onClick: () -> Unit,
    width: Dp,
    gradient: Brush,
    progress: Float,
    contentDescription: String = text
) {
    // The outer Box clips to the rounded shape, so the square edge of the fill is cut to the
    // outline. Its neutralSix background is the part not yet filled.
    Box(
        modifier = Modifier
            .width(width)
            .height(44.dp)
            .clip(buttonShape)
            .background(EnlaceTheme.colors.neutralSix)
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.CenterStart
    ) {
        // The fill width is progress clamped to [0, 1], drawn from the start edge. For example,
        // 0.3 fills 30%, while -1 fills nothing and 1.7 fills everything.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .background(gradient)
        )
        // Drawn last, this transparent full-size button sits over both parts, takes the taps and
        // shows the text.
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            elevation = null,
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
        ) {
            TextButton(text = text)
        }
    }
}

/**
 * The one-colour button of the modals.
 */
@Composable
fun ModalButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = EnlaceTheme.colors.purpleOne),
    contentDescription: String = text
) {
    // enabled and isLoading are not passed on, so a modal button always uses their defaults.
    OneColorButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        contentDescription = contentDescription,
        colors = buttonColors
    )
}
