/*
 * Shows a bottom-anchored modal telling the user a purchase is pending, sliding it in and out as
 * showModal changes. PendingPurchaseScreenBody handles the animation and places a full-screen tap
 * layer behind the content that dismisses it. PendingPurchaseBody gets an ErrorPurchaseViewModel
 * from Hilt, passes the screen to TrackedScreen, and wraps closeModal so the view model's
 * supportEvent runs first. PendingPurchaseContent lays out an icon, texts, a close button and a
 * support-email footer. Only the close button goes through supportEvent; a tap on the background
 * calls closeModal directly.
 */
package com.welmelia.enlace.common.ui.ppv.pendingPurchase

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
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
import com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import unnamed.isTablet

@Composable
fun PendingPurchaseScreenBody(showModal: Boolean, addPaddingClip: Boolean, closeModal: () -> Unit) {
    // Both transitions last 300 ms. The whole tree leaves composition only after the exit slide
    // ends.
    AnimatedVisibility(
        visible = showModal,
        modifier = Modifier,
        // slides in from / out to a fixed 600px offset below
        enter = slideInVertically(animationSpec = tween(300), initialOffsetY = { 600 }),
        exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = { 600 })
    ) {
        // The transparent Box fills the screen so taps outside the modal reach this clickable. A
        // null indication means no ripple is drawn, and BottomCenter pins the modal to the bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(showModal, closeModal) {
                        {
                            // The lambda is remembered with showModal and closeModal as keys, so
                            // it is rebuilt when either changes. During the exit animation
                            // showModal is already false, so a tap then does not call closeModal a
                            // second time.
                            if (showModal) closeModal()
                        }
                    },
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            PendingPurchaseBody(
                addPaddingClip = addPaddingClip,
                closeModal = closeModal,
            )
        }
    }
}

/**
 * By default hiltViewModel() returns the view model scoped to the nearest ViewModelStoreOwner.
 * Tests or callers can pass their own model instead.
 */
@Composable
private fun PendingPurchaseBody(model: ErrorPurchaseViewModel = hiltViewModel(), addPaddingClip: Boolean, closeModal: () -> Unit) {
    TrackedScreen(
        screen = PendingPurchaseScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )

    // This returns Unit. Button taps call supportEvent before the caller's closeModal, so the
    // event is sent even if closing removes this composable.
    return PendingPurchaseContent(
        closeModal = {
            model.supportEvent()
            closeModal()
        },
        addPaddingClip = addPaddingClip,
    )
}

@Composable
private fun PendingPurchaseContent(addPaddingClip: Boolean, closeModal: () -> Unit) {
    // The context is read once here because the semantics lambdas below are not composable, so
    // they use getString instead of stringResource.
    val context = LocalContext.current
    // The title is empty and hidden, so only the content slot is shown inside the gradient clip.
    BaseClipModalApp(
        title = "",
        gradient = EnlaceTheme.gradients.watch,
        addPaddingClip = addPaddingClip,
        showTitle = false,
    ) {
        // body
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        ) {
            // The icon is 80 sp on tablets and 56 sp otherwise, and the button width below
            // switches the same way (186 dp vs 154 dp).
            IconEnlace(
                itemIconApp = IconsApp.Alert,
                fontSize = if (isTablet()) 80.sp else 56.sp,
                color = EnlaceTheme.colors.orange,
            )
            // title
            TextH3(
                stringResource(R.string.PendingPurchaseScreen_Label_Title),
                textAlign = TextAlign.Center
            )
            // body
            TextB2(
                stringResource(R.string.PendingPurchaseScreen_Label_Body),
                textAlign = TextAlign.Center,
            )
            // button close
            OneColorButton(
                text = stringResource(R.string.PendingPurchaseScreen_Label_Button),
                onClick = { closeModal() },
                modifier = Modifier
                    .width(if (isTablet()) 186.dp else 154.dp)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the button's own semantics, so screen
                        // readers use this description and action. The label comes from the
                        // ErrorPurchaseScreen strings.
                        contentDescription = context.getString(R.string.ErrorPurchaseScreen_Accessibility_Button)
                        // Returning true marks the accessibility action as handled.
                        onClick {
                            closeModal()
                            true
                        }
                    },
                colors = ButtonDefaults.buttonColors(backgroundColor = EnlaceTheme.colors.neutralSix),
            )

            // footer
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .clearAndSetSemantics {
                        // Both this semantics action and the clickable below open the email app,
                        // so touch and screen-reader activation behave the same. Clearing
                        // semantics makes the two footer texts one node read with this
                        // description.
                        contentDescription = context.getString(R.string.ErrorPurchaseScreen_Accessibility_Action_Support)
                        onClick {
                            val email = context.getString(R.string.Support_Email)
                            sendEmailApp(context, email)
                            true
                        }
                    }
                    .clickable {
                        // The same Support_Email string is used as the recipient here and as the
                        // visible text in the footer.
                        val email = context.getString(R.string.Support_Email)
                        sendEmailApp(context, email)
                    }
            ) {
                TextB3(stringResource(R.string.ErrorCancel_Label_Footer), textAlign = TextAlign.Center)
                TextB3(stringResource(R.string.Support_Email), textAlign = TextAlign.Center, color = EnlaceTheme.colors.skyBlueThree)
            }

        }

    }
}


@Composable
@Preview
fun PreviewPendingPurchaseContent() {
    EnlaceTheme {
        // The preview calls the content directly, which skips the Hilt view model, screen tracking
        // and the slide animation.
        PendingPurchaseContent(closeModal = { }, addPaddingClip = true)
    }
}
