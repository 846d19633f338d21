package com.welmelia.enlace.watch.ui.videoPlayer.controls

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * Milliseconds for the bar to go from empty to full width.
 */
private const val LOADING_DURATION = 15000

/**
 * Passed to fillMaxWidth, where 1f means the whole available width.
 */
private const val FULL_PROGRESS = 1f

private const val BUTTON_ROW_HEIGHT_DP = 94

// Gradient bar that grows linearly to full width over LOADING_DURATION once composed.
@Composable
private fun AnimatedBackground() {
    var progress by remember { mutableStateOf(0f) }
    // Linear, so width tracks elapsed time: 7500 ms in, the bar fills half the row.
    val loadingProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = LOADING_DURATION, easing = LinearEasing),
    )
    Box(
        modifier =
            Modifier
                .height(BUTTON_ROW_HEIGHT_DP.dp)
                .background(brush = EnlaceTheme.gradients.watch)
                .fillMaxWidth(loadingProgress)
                .animateContentSize(),
    )
    // Keyed on a constant, so this runs once per entry into composition; flipping the target after
    // the first frame is what starts the tween from 0.
    LaunchedEffect(true) {
        progress = FULL_PROGRESS
    }
}
