/*
 * Shows a looping Lottie loading animation, taken from a raw resource, centred in a box that fills
 * the space it is given. The video variant exposes one localized accessibility label. The listener
 * variant crops its animation to the square. Both take the square's side in dp as a Double.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R

@Composable
fun LoaderIndicatorVideo(modifier: Modifier = Modifier, size: Double = 80.0) {
    val context = LocalContext.current
    // The composition loads asynchronously. While its value is still null, the animation has
    // nothing to draw.
    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loaderchannelanimation))
    Box(modifier = modifier.fillMaxSize()
        .clearAndSetSemantics {
            // clearAndSetSemantics drops the children's semantics, so screen readers announce only
            // this localized label.
            contentDescription = context.getString(R.string.VideoPlayer_Accessibility_Indicator_Loader)
        },
        contentAlignment = Alignment.TopStart) {
        // The Double size is converted to dp, so the default of 80.0 gives an 80 by 80 dp
        // animation that repeats forever.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                    .size(size.dp)
                    .align(Alignment.Center),
            iterations = LottieConstants.IterateForever
        )
    }
}

@Composable
fun LoaderIndicatorListener(size: Double = 80.0) {
    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loaderlisteneranimation))
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        // Crop scales the animation to fill the square and cuts off whatever overflows it.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .size(size.dp)
                .align(Alignment.Center),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}
