/*
 * Draws a row of three animated dots as a loading indicator in Jetpack Compose, in a pulsing,
 * flashing or bouncing style. LoadingIndicator creates one InfiniteTransition and hands it to all
 * three dots, starting each dot later than the one before so they animate in sequence. Each dot
 * style reads its animated values from dotAnimator. Its keyframes rise from a minimum to a maximum
 * and fall back within the active duration, then hold at the minimum for the rest of the cycle.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(
    type: LoadingIndicatorTypes = LoadingIndicatorTypes.Pulsing,
    dotSize: Dp = 8.dp,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    val infiniteTransition = rememberInfiniteTransition()

    // Minimum width is three dots plus two half-dot gaps: with 8.dp dots, 24 + 4 * 2 = 32.dp, and
    // SpaceBetween spreads the dots if the row is wider.
    var repeatableModifier = modifier.widthIn(min = dotSize * 3 + dotSize / 2 * 2)
    if (type == LoadingIndicatorTypes.Bouncing) {
        // Ten dp of top padding matches the bounceHeight of 10f passed below, leaving room above
        // the dots for their upward offset.
        repeatableModifier = repeatableModifier.padding(top = 10.dp)
    }

    // Color.Unspecified means no color was given, so the ambient content color is used instead.
    val animateColor = if (color != Color.Unspecified) {
        color
    } else {
        LocalContentColor.current
    }

    Row(
        modifier = repeatableModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start delays are 0, 166 and 332 ms against a 999 ms cycle (333 active + 666 idle),
        // spacing the dots about a third of a cycle apart.
        repeat(3) { index ->
            when (type) {
                LoadingIndicatorTypes.Pulsing -> PulsingDot(dotSize, animateColor, transition = infiniteTransition, pulseDuration = 333, timeBetweenPulses = 666, delayStart = 166 * index)
                LoadingIndicatorTypes.Flashing -> FlashingDot(dotSize, animateColor, transition = infiniteTransition, flashDuration = 333, timeBetweenFlashes = 666, delayStart = 166 * index)
                LoadingIndicatorTypes.Bouncing -> BouncingDot(dotSize, animateColor, transition = infiniteTransition, bounceHeight = 10f, bounceDuration = 333, timeBetweenBounces = 666, delayStart = 166 * index)
            }
        }
    }
}

@Composable
fun Dot(modifier: Modifier = Modifier, color: Color = LocalContentColor.current) {
    Spacer(
        modifier
            .background(color = color, shape = CircleShape)
    )
}

@Composable
private fun dotAnimator(
    transition: InfiniteTransition,
    minValue: Float = 0f,
    maxValue: Float = 1f,
    duration: Int = 333,
    timeBetween: Int = 0,
    delayStart: Int = 0,
): State<Float> {
    // One full cycle is the active animation plus the idle gap, for example 333 + 666 = 999 ms.
    val totalDuration = timeBetween + duration

    // The keyframe builder is remembered with these values as keys, so a new spec is only built
    // when one of them changes.
    val keyframesInit: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = remember(totalDuration, minValue, maxValue, duration) {
        {
            durationMillis = totalDuration
            // With duration 333 the value goes from min at 0 ms to max at 166 ms and back to min
            // at 333 ms, then stays at min until the cycle ends.
            minValue at 0 with LinearOutSlowInEasing
            maxValue at duration / 2 with FastOutLinearInEasing
            minValue at duration
        }
    }

    // Start and target are both minValue because the keyframes supply the motion between them, so
    // each repeat starts where the last one ended.
    return transition.animateFloat(
        initialValue = minValue, // initial value of animation
        targetValue = minValue, // target value of animation
        animationSpec = infiniteRepeatable(
            animation = keyframes(keyframesInit),
            initialStartOffset = StartOffset(delayStart)
        )
    )
}

@Composable
fun PulsingDot(
    dotSize: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    pulseDuration: Int = 300,
    timeBetweenPulses: Int = 0,
    delayStart: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition(),
) {
    // Scale runs from 0 to 1 and alpha from 0.25 to 1 on the same timing, so the dot grows and
    // brightens together and shrinks to nothing between pulses.
    val scale by dotAnimator(transition, duration = pulseDuration, timeBetween = timeBetweenPulses, delayStart = delayStart)
    val alpha by dotAnimator(transition, minValue = 0.25f, maxValue = 1f, duration = pulseDuration, timeBetween = timeBetweenPulses, delayStart = delayStart)

    Dot(
        modifier = Modifier
            .size(dotSize)
            .scale(scale),
        color = color.copy(alpha = alpha)
    )
}

@Composable
fun FlashingDot(
    dotSize: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    flashDuration: Int = 300,
    timeBetweenFlashes: Int = 0,
    delayStart: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition(),
) {
    // Only alpha animates here, so the dot keeps its size and stays at 25% opacity between
    // flashes.
    val alpha by dotAnimator(transition, minValue = 0.25f, maxValue = 1f, duration = flashDuration, timeBetween = timeBetweenFlashes, delayStart = delayStart)

    Dot(
        modifier = Modifier.size(dotSize),
        color = color.copy(alpha = alpha)
    )
}

@Composable
fun BouncingDot(
    dotSize: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    bounceHeight: Float = 10f,
    bounceDuration: Int = 300,
    timeBetweenBounces: Int = 0,
    delayStart: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition(),
) {
    // offsetY runs from 0 to bounceHeight and is used as dp.
    val offsetY by dotAnimator(transition, minValue = 0f, maxValue = bounceHeight, duration = bounceDuration, timeBetween = timeBetweenBounces, delayStart = delayStart)

    Dot(
        modifier = Modifier
            .size(size = dotSize)
            .offset(y = -offsetY.dp),
        color = color
    )
}

/**
 * Uses every default: pulsing style, 8.dp dots and the content color.
 */
@Composable
fun PulsingPreview() {
    LoadingIndicator()
}

@Composable
fun FlashingPreview() {
    LoadingIndicator(type = LoadingIndicatorTypes.Flashing)
}

@Composable
fun BouncingPreview() {
    LoadingIndicator(type = LoadingIndicatorTypes.Bouncing)
}
