/*
 * Shows a dimmed, full-screen modal that confirms a prayer action, driven by the view model's
 * openPopup flag. The public composable fades a translucent scrim in or out and hosts a centered,
 * focusable Popup. The private overload inside the Popup draws the card: a cropped background
 * image, a Lottie animation, texts sized by window width class, and an accept button. The button's
 * onClose callback is the only way this file closes the modal, and the caller decides what that
 * means for the view model.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextB3
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.LoadTextH8
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.WindowInfo

/**
 * Takes no part in the open state itself: it only reads viewModel.openPopup, so the caller must
 * reset that flag, typically from onClose, for the exit fade to run.
 */
@Composable
fun PopUpConfirmationPrayer(viewModel: FloatingButtonPrayerViewModel, onClose: () -> Unit) {
    // Fades in from 30% opacity with the default timing and fades out over 100 ms, so closing is
    // quicker than opening.
    AnimatedVisibility(
        visible = viewModel.openPopup,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(animationSpec = tween(durationMillis = 100))
    ) {
        // Scrim covering the whole available area with neutralOne at 70% alpha, drawn behind the
        // Popup window.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EnlaceTheme.colors.neutralOne.copy(alpha = .7f)),
            contentAlignment = Alignment.TopStart
        ) {
            // focusable = true lets the popup take input focus over the screen beneath it.
            Popup(
                alignment = Alignment.Center,
                properties = PopupProperties(focusable = true),
            ) {
                // Resolves to the private single-lambda overload below, not to this function,
                // because only a function argument is passed.
                PopUpConfirmationPrayer(onClose)
            }
        }
    }
}

@Composable
private fun PopUpConfirmationPrayer(onClose: () -> Unit){
    // The composition is null until the raw resource loads, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.prayeranimation))

    val widthInfo = rememberWindowInfo()

    // Padding comes after widthIn, so the 18 dp sides sit inside the width bounds. Clip and
    // background come after the padding. With a 400 dp box, the visible rounded card is therefore
    // 364 dp wide, and 414 dp at the 450 dp maximum. Height stays between 350 and 460 dp.
    Box(
        modifier = Modifier
            .widthIn(min = 400.dp, max = 450.dp)
            .padding(horizontal = 18.dp)
            .heightIn(min = 350.dp, max = 460.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(EnlaceTheme.colors.neutralThree),
        contentAlignment = Alignment.Center,
    ) {

        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Cropped so the background image fills the card whatever its final size within those
            // bounds.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.modal_confirmation_prayer_v),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Column (
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 25.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){

                // Plays with the library's default playback settings because no progress or
                // iteration count is passed.
                LottieAnimation(
                    modifier = Modifier.padding(top = 8.dp).height(128.dp).width(128.dp),
                    composition = composition,
                    alignment = Alignment.Center,

                    )

                // Compact windows use smaller type (H3/B2/B3) and tighter padding. Any other
                // window type takes the else branch with larger type (H2/B1/B2) and wider subtitle
                // padding.
                when(widthInfo.screenWidthInfo){
                    is WindowInfo.WindowType.Compact -> {
                        LoadTextH3(
                            modifier = Modifier.padding(top = 30.dp),
                            text = stringResource(R.string.label_title_popUp_prayer),
                            textAlign = TextAlign.Center,
                        )

                        LoadTextB2(
                            modifier = Modifier.padding(horizontal = 26.dp, vertical = 12.dp),
                            text = stringResource(R.string.label_subtitle_popUp_prayer),
                            textAlign = TextAlign.Center,
                        )

                        LoadTextB3(
                            text = stringResource(R.string.label_content_popUp_prayer),
                            textAlign = TextAlign.Center,
                        )
                    }
                    else -> {
                        LoadTextH2(
                            modifier = Modifier.padding(top = 24.dp),
                            text = stringResource(R.string.label_title_popUp_prayer),
                            textAlign = TextAlign.Center,
                        )

                        // Unlike its compact counterpart, this subtitle sets no textAlign, so it
                        // uses the composable's default alignment.
                        LoadTextB1(
                            modifier = Modifier.padding(horizontal = 65.dp, vertical = 14.dp),
                            text = stringResource(R.string.label_subtitle_popUp_prayer),
                        )

                        LoadTextB2(
                            modifier = Modifier.padding(horizontal = 27.dp),
                            text = stringResource(R.string.label_content_popUp_prayer),
                            textAlign = TextAlign.Center,
                        )
                    }
                }



                // Shown after the width-dependent texts for every window type.
                LoadTextH8(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.label_content2_popUp_prayer)
                )

                // Invokes onClose directly, and does nothing else, when accepted.
                GradientButton(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = stringResource(R.string.Accept),
                    contentDescription = stringResource(R.string.popup_close_button),
                    onClick = onClose
                )
            }
        }
    }
}

/**
 * Renders the card in light and dark themes without a view model, so it skips the visibility
 * animation, the scrim and the Popup.
 */
@PreviewLightDark
@Composable
private fun ModalConfirmationPreview(){
    EnlaceTheme{
        // An empty close callback is enough for the preview because the card keeps no state of its
        // own.
        PopUpConfirmationPrayer {  }
    }
}
