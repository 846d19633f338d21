/*
 * Builds the forgot-password screen in Compose around a StartForgotPasswordViewModel: an email
 * field and a send button, plus two popups chosen by the model's showAPopupError and
 * showAPopupRight flags. Typing clears the email error, stores the text and revalidates. The send
 * button logs an event and calls emailIsCorrect. The error popup offers registration or a support
 * email, and the success popup returns to PreLogin. Every user action also logs an event through
 * model.firebaseService, and the model's enumResultRepo and errorId feed ShowError, whose
 * dismissal resets both.
 */
package com.welmelia.enlace.auth.ui.startForgotPassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BasicOutlinedTextField
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadIconImageEnlace
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.PopupWindowDialog
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.SupportAndHelp
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

/**
 * hiltViewModel() takes the model from the current ViewModelStoreOwner, so callers usually pass
 * only the NavController.
 */
@Composable
fun StartForgotPasswordScreenBody(
    controller: NavController,
    model: StartForgotPasswordViewModel = hiltViewModel(),
) {
    /**
     * Opens the mail app with a message addressed to support
     */
    fun sendEmailToSupport(controller: NavController) {
        // Both addresses come from controller.context resources, and the subject is formatted with
        // BuildConfig.VERSION_NAME, so each support mail carries the installed app version; this
        // local function is only called from the support click handlers below.
        sendEmailApp(
            controller.context,
            controller.context.getString(R.string.Support_Email),
            controller.context.getString(R.string.Support_Label_SubjectSupport, BuildConfig.VERSION_NAME),
        )
    }

    // TrackedScreen receives the screen object, the current lifecycle owner and the model's
    // firebaseService, and is emitted before the layout on every composition of this screen.
    TrackedScreen(
        screen = StartForgotPasswordScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )
    // Children of this Box are drawn in order, so the form comes first, any open popup draws over
    // it, and the top bar, added last, sits above everything.
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Renders the background, form and button, which read and write the same model whose flags
        // control the popups below.
        LoadContentStartForgotPasswordScreen(
            controller,
            model,
        )
        // The flag is read during composition, so the popup appears or disappears when the model's
        // value changes and the screen recomposes; dismissing logs RegisterClosePopupButtonEvent
        // and sets the flag back to false.
        if (model.showAPopupError) {
            // error del correo no existe
            PopupWindowDialog(
                context = controller.context,
                onDismiss = {
                    model.firebaseService.logEvent(
                        Events.RegisterClosePopupButtonEvent,
                        emptyList(),
                    )
                    model.showAPopupError = false
                },
                iconApp = IconsApp.Alert,
                color = EnlaceTheme.colors.orange,
                title = stringResource(R.string.Error_Label),
                description = stringResource(R.string.Account_Does_Not_Exist_Label),
                heightContent = 324.dp,
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The contentDescription set in semantics is what accessibility services
                        // announce for this label, in place of its visible text.
                        LabelTextHL2(
                            text = stringResource(R.string.Create_New_Account_Label),
                            // If the label is clicked, user goes to the register screen
                            modifier =
                                Modifier
                                    .clickable(true) {
                                        // Logging, navigation and hiding the popup all run inside
                                        // the block given to ControlClickImpl.instance.clickOnce,
                                        // so whatever condition it applies governs all three steps
                                        // together.
                                        ControlClickImpl.instance.clickOnce {
                                            model.firebaseService.logEvent(
                                                Events.RegisterUserPopupButtonEvent,
                                                emptyList(),
                                            )
                                            // Navigation happens before the flag is cleared; the
                                            // popup is not a back stack entry, so clearing the
                                            // flag keeps it hidden when the user comes back to
                                            // this screen.
                                            controller.navigate(RegisterUserScreen.instance.route)
                                            model.showAPopupError = false
                                        }
                                    }.padding(top = 16.dp)
                                    .semantics {
                                        contentDescription =
                                            controller.context.getString(R.string.login_create_new_account)
                                    },
                        )
                        // Unlike the register label, this handler is not wrapped in clickOnce, so
                        // each tap logs SupportPopupEvent and opens the mail app again.
                        LabelTextHL2(
                            text = stringResource(R.string.Support_Label_Login),
                            // If the title is clicked, user back to send an email to support
                            modifier =
                                Modifier
                                    .clickable(true) {
                                        model.firebaseService.logEvent(
                                            Events.SupportPopupEvent,
                                            emptyList(),
                                        )
                                        sendEmailToSupport(controller)
                                    }.padding(top = 16.dp)
                                    .semantics {
                                        contentDescription =
                                            controller.context.getString(R.string.support_text)
                                        // Accessibility actions call this semantics onClick, which
                                        // repeats the clickable handler's log and mail steps;
                                        // returning true reports the action as handled.
                                        onClick {
                                            model.firebaseService.logEvent(
                                                Events.SupportPopupEvent,
                                                emptyList(),
                                            )
                                            sendEmailToSupport(
                                                controller,
                                            )
                                            true
                                        }
                                    },
                            color = EnlaceTheme.colors.neutralFour,
                        )
                    }
                },
            )
        }
        // Shown while showAPopupRight is true; both its dismiss callback and its Accept button log
        // an event, clear the flag and navigate to PreLogin in the same way.
        if (model.showAPopupRight) {
            // El correo existe
            PopupWindowDialog(
                context = controller.context,
                onDismiss = {
                    model.firebaseService.logEvent(
                        Events.RegisterClosePopupButtonEvent,
                        emptyList(),
                    )
                    model.showAPopupRight = false
                    // back to PreLogin Screen
                    controller.navigate(PreLoginScreen.instance.route) {
                        // The navigate builder lambda runs before navigation, so this pop happens
                        // first and removes PreLogin and everything above it; for example, a stack
                        // of [Home, PreLogin, Login, ForgotPassword] becomes [Home] and then
                        // [Home, PreLogin], leaving only one PreLogin entry.
                        controller.popBackStack(PreLoginScreen.instance.route, true)
                    }
                },
                iconApp = IconsApp.CircleChek,
                color = EnlaceTheme.colors.skyBlue,
                title = stringResource(R.string.Ready, Modifier.padding(PaddingValues(top = 16.dp))),
                heightContent = 324.dp,
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Vertical padding of 16 dp above and below separates the message from the
                        // title and the Accept button.
                        LoadTextB1(
                            stringResource(R.string.we_have_sent_an_email),
                            Modifier.padding(PaddingValues(top = 16.dp, bottom = 16.dp)),
                        )
                        // The Accept button has a fixed width of 206 dp and its own
                        // contentDescription, so it reads the same wherever the popup is shown.
                        OneColorButton(
                            text = stringResource(R.string.Accept),
                            onClick = {
                                model.firebaseService.logEvent(
                                    Events.RegisterAcceptPopupButtonEvent,
                                    emptyList(),
                                )
                                model.showAPopupRight = false
                                // back to PreLogin Screen
                                controller.navigate(PreLoginScreen.instance.route) {
                                    controller.popBackStack(PreLoginScreen.instance.route, true)
                                }
                            },
                            modifier =
                                Modifier
                                    .padding(
                                        PaddingValues(bottom = 16.dp),
                                    ).width(206.dp),
                            contentDescription =
                                stringResource(
                                    R.string.startForgotPasswordScreen_Button_Popup_Send_Email_Accept,
                                ),
                        )
                        // Same support action as in the error popup, but with no top padding,
                        // because the Accept button's 16 dp bottom padding already provides the
                        // gap.
                        LabelTextHL2(
                            text = stringResource(R.string.Support_Label_Login),
                            // If the title is clicked, user back to send an email to support
                            modifier =
                                Modifier
                                    .clickable(true) {
                                        model.firebaseService.logEvent(
                                            Events.SupportPopupEvent,
                                            emptyList(),
                                        )
                                        sendEmailToSupport(controller)
                                    }.semantics {
                                        contentDescription =
                                            controller.context.getString(R.string.support_text)
                                        onClick {
                                            model.firebaseService.logEvent(
                                                Events.SupportPopupEvent,
                                                emptyList(),
                                            )
                                            sendEmailToSupport(controller)
                                            true
                                        }
                                    },
                            color = EnlaceTheme.colors.neutralFour,
                        )
                    }
                },
            )
        }
        // Aligned to TopCenter inside the full-size Box, so the app bar stays pinned at the top
        // while the centered content scrolls beneath it.
        Box(modifier = Modifier.align(Alignment.TopCenter)) {
            TopAppBarAppOnlyButton(controller)
        }
    }
    // ShowError sits outside the Box and gets the model's result and error id; onDismiss puts them
    // back to EnumResultRepo.Ok and an empty errorId, so the next composition passes a reset
    // state.
    ShowError(
        model.enumResultRepo,
        model.errorId,
        controller,
        onDismiss = {
            model.enumResultRepo = EnumResultRepo.Ok
            model.errorId = ""
        },
    )
}

/**
 * Lays out the scrollable form; every value it shows and every callback it fires goes through the
 * shared model, so the popups above react to what happens here.
 */
@Composable
private fun LoadContentStartForgotPasswordScreen(
    controller: NavController,
    model: StartForgotPasswordViewModel,
) {
    LoadBackgroundImage()
    // verticalScroll keeps the whole form reachable when its height exceeds the space left on
    // screen, for example while the keyboard is open.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadIconImageEnlace(
            modifier = Modifier.width(124.dp),
            contentScale = ContentScale.Fit,
        )
        // widthIn(max = 375.dp) comes before fillMaxWidth, so the column fills the screen only up
        // to 375 dp; on a 600 dp wide screen it stays 375 dp wide and is centered by the parent,
        // and the 20 dp side padding leaves 335 dp of content.
        Column(
            modifier =
                Modifier
                    .widthIn(max = 375.dp)
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 40.dp,
                        end = 20.dp,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title
            LoadTextH2(
                stringResource(R.string.recovery_password),
                textAlign = TextAlign.Center,
            )
            // Subtitle
            LoadTextB1(
                stringResource(R.string.Account_Exist_Label),
                modifier = Modifier.padding(PaddingValues(top = 24.dp, bottom = 24.dp)).clearAndSetSemantics { },
            )
            // TextField of email
            BasicOutlinedTextField(
                model.emailText,
                stringResource(R.string.email_TextField_Login),
                {
                    // The order matters: the error is hidden first, the new text is stored, and
                    // only then is ValidateNotEmptytext called, so validation sees the value just
                    // typed rather than the previous one.
                    model.showErrorEmail = false
                    model.emailText = it
                    model.ValidateNotEmptytext()
                },
                Modifier.semantics {
                    // While an error is shown, the announced description is the error message with
                    // a leading space; otherwise it is the fixed field description, so screen
                    // readers hear whichever state the field is in.
                    contentDescription =
                        if (model.showErrorEmail) {
                            " " + model.messageErrorEmail
                        } else {
                            controller.context.getString(R.string.email_forgotPassword_field)
                        }
                },
                model.showErrorEmail,
                model.messageErrorEmail,
                KeyboardType.Email,
            )
            // send data label
            LoadTextB1(
                text = stringResource(R.string.We_send_you_an_email),
                modifier = Modifier.padding(PaddingValues(top = 24.dp)),
            )
            // Button to send the forgot password request
            LoadAnimatedButton(
                text = stringResource(R.string.button_send_data),
                modifier =
                    Modifier
                        .padding(
                            start = 67.dp,
                            end = 67.dp,
                            top = 24.dp,
                        ).clearAndSetSemantics {
                            // clearAndSetSemantics replaces the button's inner semantics, so the
                            // description must itself say whether the button is usable; it follows
                            // model.activateButton, the same flag passed as the button's last
                            // argument.
                            contentDescription =
                                if (model.activateButton) {
                                    controller.context.getString(R.string.send_forgotPassword_button)
                                } else {
                                    controller.context.getString(R.string.send_forgotPassword_buttonDisabled)
                                }
                        },
                onClick = {
                    model.firebaseService.logEvent(
                        Events.SendRequestForgotPasswordEvent,
                        emptyList(),
                    )
                    model.emailIsCorrect()
                },
                model.activateButton,
            )
            // Gets the same controller and firebaseService as the rest of the screen; padding is
            // passed as a plain Int of 24.
            SupportAndHelp(
                navController = controller,
                firebaseService = model.firebaseService,
                padding = 24,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewLoadContentStartForgotPasswordScreen() {
    EnlaceTheme {
    }
}
