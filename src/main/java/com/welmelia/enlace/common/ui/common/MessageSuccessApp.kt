/*
 * Shows a temporary success overlay: a full-screen translucent box with a Lottie check animation,
 * a fixed title and a message chosen by the success type. For NoMessage the composable draws
 * nothing. Otherwise it starts a one-shot timer that hides the overlay and then calls the caller's
 * closeMessage callback. The message text comes from getTextview, which maps each success type to
 * a string resource.
 */
package com.welmelia.enlace.common.ui.common

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import kotlinx.coroutines.delay

@Composable
fun messageSuccessApp(
    time: Long = 2500L,
    type: IndicatorSuccessEnum,
    context: Context,
    closeMessage: () -> Unit
) {

    // The return comes before any remember or effect is set up, so NoMessage composes nothing and
    // never triggers closeMessage.
    if(type==IndicatorSuccessEnum.NoMessage){
        return
    }

    // Starts true so the overlay appears at once; setting it false starts the fade-out.
    var closeAnimation by remember { mutableStateOf(true) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.checkanimation))
    // Keyed on Unit, the timer runs once while this call stays in composition, and a changed time
    // or type does not restart it. With the default 2500 ms the overlay shows for 2.5 s and then
    // fades for 2 s more.
    LaunchedEffect(Unit) {
        delay(time)
        closeAnimation = false
        // closeMessage runs as the fade begins, not after it ends.
        closeMessage()
    }

    AnimatedVisibility(
        visible = closeAnimation,
        exit = fadeOut(
            animationSpec = tween(2000)
        )
    ) {
        // Alpha 0.9 lets the screen behind show faintly through the overlay.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = 0.9f)),
            contentAlignment = Alignment.TopStart

        ) {

            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .height(80.dp)
                        .width(80.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit
                )
                LoadTextH2(
                    text = context.getString(R.string.tittle_messagesuccess),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp)
                )

                LoadTextB1(
                    text = getTextview(type,context),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }

}

/**
 * Any type without its own branch yields an empty string, so the body line is blank; NoMessage
 * never reaches this function because of the early return above.
 */
private fun getTextview(type: IndicatorSuccessEnum, context: Context)=
    when(type){
        IndicatorSuccessEnum.ChangePassword ->
            context.getString(R.string.label_changepassword_messagesuccess)
        IndicatorSuccessEnum.CreateAccount ->
            context.getString(R.string.label_createaccount_messagesuccess)
        IndicatorSuccessEnum.DigitalMissionary ->
            context.getString(R.string.MessageSuccess_Label_Missionary)
        else -> ""
    }
