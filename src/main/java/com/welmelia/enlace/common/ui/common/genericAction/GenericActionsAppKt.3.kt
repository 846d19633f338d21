package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import kotlinx.coroutines.delay

// Draws the follow and unfollow control with its press feedback and animations.
@Composable
private fun ActionFollow(
    modifier: Modifier,
    text: String,
    isSelected: Boolean = false,
    contentType: TypeContent,
    onClick: () -> Unit,
) {
    // Selected items use the theme white with heavy weight; unselected use plain white with light
    // weight.
    val color = if(isSelected)EnlaceTheme.colors.white else Color.White
    val fontWeight = if(isSelected) FontWeight(1000) else FontWeight.Light
    val interactionSource = remember { MutableInteractionSource() }
    val interactions = remember { mutableStateListOf<Interaction>() }

    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    interactions.add(interaction)
                }
                is PressInteraction.Release -> {
                    // Release and Cancel carry the Press they end, so removing it keeps the list
                    // holding only presses still down.
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    interactions.remove(interaction.press)
                }
            }
        }
    }
    // The control counts as pressed only while its latest interaction is an unreleased Press; text
    // and icon then switch to neutralFour.
    val isFocused = interactions.lastOrNull() is PressInteraction.Press
    val heartsColor = if(isFocused){EnlaceTheme.colors.neutralFour} else{color}
    val startFollowAnimation by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.followanimation))
    val startUnFollowAnimation by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.unfollowanimation))
    val startAnimationFollow: MutableState<Boolean> = remember { mutableStateOf(false) }
    val startAnimationUnfollow: MutableState<Boolean> = remember { mutableStateOf(false) }
    val animationCompleted: MutableState<Boolean> = remember { mutableStateOf(false) }
    val startAnimationValueF = startAnimationFollow.value
    val startAnimationValueUF = startAnimationUnfollow.value
    // Hides the static icon while a follow or unfollow animation is playing
    LaunchedEffect(
        startAnimationValueF ,
        startAnimationValueUF
    ){
        // Keyed on both flags so any change restarts the timer and cancels a running delay.
        if(startAnimationValueF || startAnimationValueUF){
            animationCompleted.value = false
            // The icon stays hidden for a fixed 8000 ms after either flag turns on, regardless of
            // the animation's actual length; the flags themselves are never reset here, so the
            // Lottie view stays composed afterwards.
            delay(8000)
            animationCompleted.value = true
        }else{
            // With no animation requested, the static icon shows immediately.
            animationCompleted.value = true
        }
    }

    Column(
        modifier = modifier
            .widthIn(min = 56.dp, max = 81.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (contentType != TypeContent.Audiobook && contentType != TypeContent.Ebook) {
                        // Exactly one flag is set, chosen from isSelected before onClick runs:
                        // tapping an unselected item plays the follow animation, tapping a
                        // selected one plays unfollow.
                        startAnimationFollow.value = !isSelected
                        startAnimationUnfollow.value = isSelected
                        // Hides the icon at once; otherwise it would show for a frame until the
                        // effect restarts. If neither flag changes value (same state tapped
                        // twice), the effect does not relaunch and the icon stays hidden until
                        // recomposition with new keys.
                        animationCompleted.value = false
                    }
                    onClick()
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Animation and icon share the Box at TopStart, so they overlap in place rather than
            // stacking.
            if (startAnimationFollow.value) {
                LottieAnimation(
                    composition = startFollowAnimation,
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .width(40.dp)
                        .height(39.dp)
                        .padding(top = 1.dp, bottom = 3.dp)
                )
            }

            if (startAnimationUnfollow.value) {
                LottieAnimation(
                    composition = startUnFollowAnimation,
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .width(40.dp)
                        .height(39.dp)
                        .padding(top = 1.dp, bottom = 3.dp)
                )
            }

            if(animationCompleted.value) {
                val icon =
                    if (isSelected) IconsApp.CheckIcon
                    else IconsApp.Plus
                // The icon reuses the caller's modifier, so modifiers passed for the Column also
                // apply to the icon.
                IconEnlace(
                    icon = icon,
                    sizeIcon = 23.sp,
                    color = heartsColor,
                    modifierIcon = modifier
                        .width(40.dp)
                        .padding(top = 8.dp, bottom = 8.dp),
                    fontWeight = fontWeight
                )
            }
        }
        LoadTextH8(
            text = text,
            color = heartsColor,
            isCentered = true,
        )
    }
}
