package com.welmelia.enlace.user.ui.disableAccount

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextB3
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.ModalButton
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import com.welmelia.enlace.common.utilities.ui.WindowInfo

/**
 * Bottom sheet that asks the user to confirm disabling the account. Visibility is driven entirely
 * by showModal, and the model comes from Hilt.
 */
@Composable
fun ModalDisableAccount(
    showModal: MutableState<Boolean>,
    navController: NavController,
    model: ModalDisableAccountViewModel = hiltViewModel()
) {
    Box{
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = showModal.value,
            enter = slideInVertically(animationSpec = tween(300)) {
                // The offset lambda returns pixels, not dp, so the sheet slides in from 600px
                // below its resting place regardless of screen density.
                600
            },
            exit = slideOutVertically(animationSpec = tween(300)) {
                // The exit offset is larger than the enter offset so the sheet travels far enough
                // to leave the screen before the 300 ms animation ends.
                1500
            }
        ) {
            // This is the first step of the flow, so confirmationModal is false and both Continue
            // and Cancel are shown.
            GenericModalDisableAccount(
                title = stringResource(id = R.string.title_body_ModalDisableAccount),
                subtitle = stringResource(id = R.string.subtitle_body_ModalDisableAccount),
                iconModal = IconsApp.Alert,
                colorIcon = EnlaceTheme.colors.orange,
                onClickCancel =  { showModal.value = false},
                onClickAction = {
                    showModal.value = false
                    model.openModalDisableAccountConfirmation.value = true
                },
                navController = navController,
                confirmationModal = false
                )
        }
    }
}

/**
 * Second step: shown once the first sheet's Continue is tapped. Accept disables the account, logs
 * out and returns to the pre-login screen.
 */
@Composable
fun ModalDisableAccountConfirmation(
    navController: NavController,
    model: ModalDisableAccountViewModel = hiltViewModel()
) {
    Box{
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = model.openModalDisableAccountConfirmation.value,
            enter = slideInVertically(animationSpec = tween(300)) { 600 },
            exit = slideOutVertically(animationSpec = tween(300)) { 1500 }
        ) {
            GenericModalDisableAccount(
                title = stringResource(id = R.string.title_confirmation_ModalDisableAccount),
                subtitle = stringResource(id = R.string.subtitle_confirmation_ModalDisableAccount),
                iconModal = IconsApp.CircleChek,
                colorIcon = EnlaceTheme.colors.skyBlue,
                onClickCancel = {},
                onClickAction = {
                    model.deleteAccount()
                    navController.navigate(PreLoginScreen.instance.route) {
                        popUpTo(0)
                    }
                },
                navController = navController,
                confirmationModal = true
            )
        }
    }
}

/**
 * Shared layout for the first-step and confirmation sheets. Side margins scale with the window
 * width class.
 */
@Composable
fun GenericModalDisableAccount(
    title: String,
    subtitle: String,
    iconModal: IconsApp,
    colorIcon: Color,
    confirmationModal: Boolean,
    onClickCancel: () -> Unit,
    onClickAction: () -> Unit,
    navController: NavController,
) {
    // screenWidthDp is already in dp, so dividing it and calling .dp keeps the result in dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val windowInfo = rememberWindowInfo()
    // Example: a Medium window 800dp wide gives 100dp on each side, and an Expanded window 1000dp
    // wide gives 200dp. Compact uses the full width.
    val paddingModal = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> {0.dp }
        WindowInfo.WindowType.Medium -> { (screenWidth / 8).dp }
        WindowInfo.WindowType.Expanded -> { (screenWidth / 5).dp }
    }
    // In an Expanded window the content padding stays at width/8 while the sheet margin grows to
    // width/5, so content insets do not grow as fast as the margins.
    val paddingContent = when (windowInfo.screenWidthInfo) {
        WindowInfo.WindowType.Compact -> { 0.dp }
        WindowInfo.WindowType.Medium -> { (screenWidth / 8).dp }
        WindowInfo.WindowType.Expanded -> {(screenWidth / 8).dp }
    }
    val interactionSource = remember {MutableInteractionSource()}
    // This full-width clickable has an empty handler and no indication. It absorbs taps on the
    // sheet area so they never reach the content behind, and no ripple is shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
    ) {
        // Clipping comes before background so the background is drawn with rounded top corners
        // only.
        Box(
            modifier = Modifier
                .padding(horizontal = paddingModal,)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .align(Alignment.BottomCenter)
                .background(EnlaceTheme.colors.neutralThree)
        ) {
            ContentModal(
                navController,
                title,
                subtitle,
                iconModal,
                colorIcon,
                confirmationModal,
                paddingContent,
                onClickCancel,
                onClickAction
            )
        }
    }
}

/**
 * Renders the icon, texts and buttons. When confirmationModal is true, it shows a single Accept
 * button plus a support email link instead of Continue/Cancel.
 */
@Composable
private fun ContentModal(
    controller: NavController,
    title: String,
    subtitle:String,
    app: IconsApp,
    colorIcon: Color,
    confirmationModal: Boolean = false,
    padding: Dp,
    onClickCancel: () -> Unit,
    onClickAction: () -> Unit
) {
    val windowInfo = rememberWindowInfo()
    // Only a third of the given padding is applied at the sides. For example, an 800dp Medium
    // window gives 100dp / 3, about 33dp.
    Column(
        modifier = Modifier
            .padding(start = padding / 3, end = padding / 3, top = 10.dp)
            .fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .paddingDevice()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconEnlace(
                app = app,
                size = 56.sp,
                color = colorIcon
            )
            LoadTextH3(
                text = title,
                textAlign = TextAlign.Center
            )
            LoadTextB2(
                text = subtitle,
                textAlign = TextAlign.Center
            )
            // Compact windows stack fixed-width 206dp buttons vertically. Wider windows lay them
            // out side by side in a Row.
            when (windowInfo.screenWidthInfo) {
                is WindowInfo.WindowType.Compact -> {
                    OneColorButton(
                        text = if (confirmationModal) stringResource(R.string.accept) else stringResource(id = R.string.continue_label), 
                        onClick = { onClickAction() }, 
                        modifier = Modifier.width(206.dp),
                        contentDescription = if (confirmationModal) stringResource(id = R.string.login_migration_popup_accept_button) else stringResource(
                            id = R.string.payment_confirm_button)
                    )
                    // The confirmation sheet has no Cancel action, so onClickCancel is unused
                    // there.
                    if (!confirmationModal) {
                        OneColorButton(
                            text = stringResource(R.string.cancel),
                            { onClickCancel() },
                            modifier = Modifier.width(206.dp),
                            colors = ButtonDefaults.buttonColors(
                                EnlaceTheme.colors.neutralSix
                            ),
                            contentDescription = stringResource(id = R.string.cancel_ModalDisableAccount_Button)
                        )
                    }
                }
                else -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        ModalButton(
                            text = if (confirmationModal) stringResource(R.string.accept) else stringResource(id = R.string.continue_label),
                            onClick = { onClickAction() },
                            contentDescription = if (confirmationModal) stringResource(id = R.string.login_migration_popup_accept_button) else stringResource(
                                id = R.string.payment_confirm_button)
                        )
                        if (!confirmationModal) {
                            // This 100dp gap is added only when the second button exists, so a
                            // lone Accept button stays centred.
                            Spacer(modifier = Modifier.width(100.dp))
                            ModalButton(
                                text = stringResource(R.string.cancel),
                                onClick = { onClickCancel() },
                                buttonColors = ButtonDefaults.buttonColors(
                                    EnlaceTheme.colors.neutralSix
                                ),
                                contentDescription = stringResource(id = R.string.cancel_ModalDisableAccount_Button)
                            )
                        }
                    }
                }
            }
            // The support link is offered only on the confirmation sheet.
            if (confirmationModal) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoadTextB3(
                        text = stringResource(id = R.string.help_button_ModalDisableAccount)
                    )
                    LabelTextHL2(
                        text = stringResource(id = R.string.link_support_ModalDisableAccount),
                        modifier = Modifier.clickable {
                            // The NavController's context is used to resolve strings and launch
                            // the email app. The subject embeds the app's version name through a
                            // format argument.
                            sendEmailApp(
                                controller.context,
                                controller.context.getString(R.string.Support_Email),
                                controller.context.getString(
                                    R.string.Support_Label_SubjectSupport,
                                    BuildConfig.VERSION_NAME)
                            )
                        },
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun ModalDisableAccountPreview() {
    EnlaceTheme {
        ModalDisableAccount(
            showModal = remember {
                mutableStateOf(true)
            },
            navController = rememberNavController()
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun ModalDisableAccountConfirmationPreview() {
    EnlaceTheme {
        ModalDisableAccount(
            showModal = remember {
                mutableStateOf(true)
            },
            navController = rememberNavController()
        )
    }
}

/**
 * Compact windows get 24dp side padding here because paddingContent is 0dp for them. Wider windows
 * already receive side padding from the parent.
 */
@Composable
private fun Modifier.paddingDevice(): Modifier = composed {
    val windowInfo = rememberWindowInfo()
    when(windowInfo.screenWidthInfo){
        is WindowInfo.WindowType.Compact -> {
            this.padding(horizontal = 24.dp, vertical = 40.dp)
        }
        else -> {
            this.padding(vertical = 40.dp)
        }
    }
}
