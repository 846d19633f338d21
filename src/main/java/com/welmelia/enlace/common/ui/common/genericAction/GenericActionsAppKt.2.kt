/*
 * Draws a like control as an icon over a label, with a tint that follows the user's presses and a
 * Lottie animation that plays when the control is clicked. An interaction source feeds a list of
 * presses that are still held, and the newest one decides the tint of both the icon and the label.
 * The caller owns the selection through isSelected and onClick, while the composable keeps only
 * the press list and a flag that says whether the animation is showing.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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

// Selectable like button: an icon over a text label, tinted while pressed.
// Clicking it while not selected plays a Lottie animation behind the icon.
@Composable
private fun ActionLike(
    modifier: Modifier,
    text : String,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
     val colors = if (isSelected) EnlaceTheme.colors.white else Color.White
     // FontWeight accepts values from 1 to 1000, so the selected icon uses the heaviest weight
     // allowed.
     val weightIcon = if (isSelected) FontWeight(1000) else FontWeight.Light
     val interactionSource = remember { MutableInteractionSource() }
     // Snapshot state list, so adding or removing a press triggers recomposition and the tint
     // updates at once.
     val interactions = remember { mutableStateListOf<Interaction>() }
     // The key is the remembered interaction source, so the collector starts once and runs until
     // the control leaves composition.
     LaunchedEffect(interactionSource) {
          interactionSource.interactions.collect { interaction ->
               when (interaction) {
                    is PressInteraction.Press -> {
                         interactions.add(interaction)
                    }
                    is PressInteraction.Release -> {
                         // Release and Cancel both carry their original Press, so removing it
                         // closes exactly that press.
                         interactions.remove(interaction.press)
                    }
                    is PressInteraction.Cancel -> {
                         // Without this branch, dragging off the control would leave it tinted as
                         // pressed.
                         interactions.remove(interaction.press)
                    }
               }
          }
     }
     // An empty list gives null, so the label falls back to the base colors.
     val lastInteraction = interactions.lastOrNull()
     val colorLabel =  when (lastInteraction) {
          is PressInteraction.Press -> EnlaceTheme.colors.neutralFour
          else ->colors
     }
     val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reactionlikeanimation ))
     // The flag is remembered, so it survives recomposition but resets to false when the control
     // leaves composition.
     var isPlaying by remember { mutableStateOf(false)   }

     Column (modifier = modifier.widthIn(min = 56.dp, max = 81.dp)
        .clickable (interactionSource = interactionSource,
             indication =null) {
             // isSelected still holds its value from before onClick, so a click on an unselected
             // control sets true, while a click on a selected one sets false and hides the
             // animation.
             isPlaying = !isSelected
             onClick()
          }, verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally ){
          Box(
               modifier = Modifier,
               contentAlignment = Alignment.TopStart
          ) {
               // The animation is declared before the icon, so the icon is drawn on top of it.
               if (isPlaying) {
                    LottieAnimation(
                         composition = composition,
                         modifier = Modifier
                              .width(40.dp)
                              .height(39.dp)
                              .padding(top = 1.dp , bottom = 3.dp),
                         alignment = Alignment.Center
                    )
               }
               IconEnlace(itemIconApp = if (isSelected) IconsApp.LikeSolid else IconsApp.LikeIcon,
                    fontSize =23.sp, color= colorLabel, modifier = modifier.width(40.dp)
                         .padding(top = 8.dp, bottom = 8.dp ),
                    fontWeight = weightIcon )
               }

          // The label uses the same colorLabel as the icon, so both tint together.
          LoadTextH8(
               text = text ,
               color = colorLabel,
               center = true)
     }
}
