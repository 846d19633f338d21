/*
 * Draws a fixed-height gradient strip whose width follows an animated fraction: a remembered
 * target starts at 0, a one-time effect sets it to 1, and animateFloatAsState moves the drawn
 * fraction between them.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme

// Gradient bar that grows linearly from zero to full width over 15 seconds.
@Composable
internal fun AnimatedBackground() {
    val progress = remember { mutableStateOf(0f) }

    // Trails the target; at 7.5 seconds it reads 0.5, so the strip is half width.
    val animatedProgress = animateFloatAsState(
        targetValue = progress.value,
        animationSpec = tween(durationMillis = 15000, easing = LinearEasing)
    )

    Box(
        Modifier
            .height(94.dp)
            .background(EnlaceTheme.gradients.watch)
            .fillMaxWidth(animatedProgress.value)
            .animateContentSize(),
    )

    // Keyed on a constant, so it sets the target once per entry into composition.
    LaunchedEffect(true) {
        progress.value = 1f
    }
}
