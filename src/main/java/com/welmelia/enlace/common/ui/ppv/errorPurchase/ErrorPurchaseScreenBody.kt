/*
 * Shows a modal error sheet after a failed purchase or rent, which slides up from the bottom and
 * can be dismissed by tapping outside it or pressing its button. ErrorPurchaseScreenBody handles
 * the slide animation and the tap-outside layer. ErrorPurchaseBody records the screen through a
 * Hilt view model. ErrorPurchaseContent draws the icon, the texts, the button and a support email
 * link. When the button is pressed, viewModel.supportEvent() runs before closeModal, so the parent
 * hides the sheet only after that call. The previews render the content alone with a no-op close.
 */
package com.welmelia.enlace.common.ui.ppv.errorPurchase

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BaseClipModalApp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import unnamed.isTablet

/**
 * Visibility follows showModal, which the parent owns. For the exit animation to play, the
 * parent's closeModal has to turn showModal false.
 */
@Composable
fun ErrorPurchaseScreenBody(
    showModal: Boolean,
    isRent: Boolean,
    addPaddingClip: Boolean,
    closeModal: () -> Unit,
) {
    // Enter and exit both slide over 300 ms by a fixed 600 pixels. The lambda ignores the measured
    // height it is given, so the distance is the same whatever the content size.
    AnimatedVisibility(
        visible = showModal,
        modifier = Modifier,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 300),
            initialOffsetY = { _ -> 600 }
        ),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 300),
            targetOffsetY = { _ -> 600 }
        )
    ) {
        // detect clicks for the outer modal to dismiss it
        val source = remember { MutableInteractionSource() }
        // Full-screen transparent layer that catches taps outside the sheet. A null indication
        // removes the ripple, and the content is pinned to the bottom center.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(indication = null, interactionSource = source) {
                    // During the exit animation showModal is already false, so this check keeps a
                    // tap on the fading layer from calling closeModal a second time.
                    if (showModal) closeModal()
                }, contentAlignment = Alignment.BottomCenter
        ) {
            ErrorPurchaseBody(
                isRent = isRent,
                addPaddingClip = addPaddingClip,
                closeModal = closeModal
            )
        }
    }
}

/**
 * The viewModel defaults to a Hilt-provided instance and supplies both the firebaseService used
 * for tracking and supportEvent.
 */
@Composable
private fun ErrorPurchaseBody(
    viewModel: ErrorPurchaseViewModel = hiltViewModel(),
    isRent: Boolean,
    addPaddingClip: Boolean,
    closeModal: () -> Unit
) {
    // Passes this screen's identity, the current lifecycle owner and the view model's
    // firebaseService to TrackedScreen.
    TrackedScreen(
        screen = ErrorPurchaseScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = viewModel.firebaseService
    )

    // This trailing lambda becomes the button action inside ErrorPurchaseContent. It calls
    // supportEvent first and then closeModal.
    ErrorPurchaseContent(isRent, addPaddingClip) {
        viewModel.supportEvent()
        closeModal()
    }
}

/**
 * Takes no view model, so the previews can call it directly. isRent chooses the title, and
 * addPaddingClip is passed straight to BaseClipModalApp.
 */
@Composable
fun ErrorPurchaseContent(
    isRent: Boolean,
    addPaddingClip: Boolean,
    closeModal: () -> Unit,
) {
    // The context is kept for getString calls inside semantics blocks and click handlers, which
    // are not composable and cannot use stringResource.
    val context = LocalContext.current
    // For example, isRent = true gives Title_Rent, and false gives the plain purchase title.
    val idTitle = if (isRent)
        R.string.ErrorPurchaseScreen_Label_Title_Rent
    else
        R.string.ErrorPurchaseScreen_Label_Title

    // The title is empty and hidden, so all visible content lives in middleContent.
    BaseClipModalApp(
        title = "",
        gradient = EnlaceTheme.gradients.watch,
        showTitle = false,
        addPaddingClip = addPaddingClip,
        middleContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // The alert icon is 80 sp when isTablet() is true and 56 sp otherwise.
                IconEnlace(
                    itemIconApp = IconsApp.Alert,
                    fontSize = if (isTablet()) 80.sp else 56.sp,
                    color = EnlaceTheme.colors.orange
                )
                TextH3(
                    text = stringResource(idTitle),
                    textAlign = TextAlign.Center,
                )
                TextB2(
                    text = stringResource(R.string.ErrorPurchaseScreen_Label_Body),
                    textAlign = TextAlign.Center
                )
                // The button is 186 dp wide on tablets and 154 dp on phones. clearAndSetSemantics
                // replaces the button's own semantics, so the accessibility onClick must call
                // closeModal itself and return true to report the action as handled.
                OneColorButton(
                    text = stringResource(R.string.ErrorPurchaseScreen_Label_Button),
                    onClick = { closeModal() },
                    modifier = Modifier
                        .width(if (isTablet()) 186.dp else 154.dp)
                        .clearAndSetSemantics {
                            contentDescription =
                                context.getString(R.string.ErrorPurchaseScreen_Accessibility_Button)
                            onClick {
                                closeModal()
                                true
                            }
                        }, colors = ButtonDefaults.buttonColors(EnlaceTheme.colors.neutralSix)
                )
                // Both footer texts form a single tap target. The semantics action and clickable
                // each read Support_Email and call sendEmailApp separately, so a change to one
                // path has to be copied to the other.
                Column(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription =
                                context.getString(R.string.ErrorPurchaseScreen_Accessibility_Action_Support)
                            onClick {
                                val email = context.getString(R.string.Support_Email)
                                sendEmailApp(context, email)
                                true
                            }
                        }
                        .clickable {
                            val email = context.getString(R.string.Support_Email)
                            sendEmailApp(context, email)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextB3(
                        text = stringResource(R.string.ErrorCancel_Label_Footer),
                        textAlign = TextAlign.Center
                    )
                    // Shows the same Support_Email string that the click handlers pass to
                    // sendEmailApp.
                    TextB3(
                        text = stringResource(R.string.Support_Email),
                        textAlign = TextAlign.Center,
                        color = EnlaceTheme.colors.skyBlueThree,
                    )
                }

            }
        })
}

/**
 * Renders the purchase variant without the view model or screen tracking.
 */
@Preview(apiLevel = 33)
@Composable
fun PreviewErrorPurchaseContent() {
    EnlaceTheme {
        ErrorPurchaseContent(false, false) { }
    }
}

/**
 * Same as the previous preview, but with isRent = true to show the rent title.
 */
@Preview(apiLevel = 33)
@Composable
fun PreviewErrorRentContent() {
    EnlaceTheme {
        ErrorPurchaseContent(true, false) { }
    }
}
