/*
 * Builds the login screen in Compose, with every piece of state read from and written back to a
 * LoginViewModel that Hilt supplies. LoginScreenBody records the screen view, stacks the form from
 * LoadContentLoginScreen under a loading overlay, and shows the error and migration dialogs when
 * the view model's flags ask for them. The form itself only writes text, error flags and clicks
 * into the view model. The view model then answers through flags such as goToHome, goToPrelogin,
 * openDialog, openDialogMigration and enumResultRepo, and each flag the UI consumes is reset from
 * here once it has been handled.
 */
package com.welmelia.enlace.auth.ui.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BasicOutlinedPasswordField
import com.welmelia.enlace.common.ui.common.BasicOutlinedTextField
import com.welmelia.enlace.common.ui.common.BlockBackgroundApp
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadIconImageEnlace
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.PopupWindowDialog
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.SupportAndHelp
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

/**
 * The experimental opt-in covers the invisibleToUser() semantics calls used on the dialog labels
 * below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreenBody(
    navController: NavController,
    loginVM : LoginViewModel = hiltViewModel(),
) {

    // Passes the composition's current lifecycle owner and the view model's firebaseService to
    // TrackedScreen, tagging the view with LoginScreen.instance.
    TrackedScreen(
        screen = LoginScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = loginVM.firebaseService
    )
    // The form is composed first and BlockBackgroundApp second, so the overlay stacks above the
    // form whenever buttonLoading is set.
    Box (
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LoadContentLoginScreen(navController, loginVM)
        // It reads the same buttonLoading flag that drives the login button's spinner, so the
        // overlay and the spinner always appear and disappear together.
        BlockBackgroundApp(loginVM.buttonLoading)
    }



    // The dialog stays up for as long as openDialog is true, and dismissing it only clears the
    // flag.
    if (loginVM.openDialog) {
        PopupWindowDialog(
            context = navController.context,
            onDismiss = {
                loginVM.openDialog = false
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
                    // The click handler comes from RegisterUserDialogConfirmAction, which is built
                    // with the view model and navController, so the action can both change dialog
                    // state and navigate.
                    LabelTextHL2(
                        text = stringResource(R.string.Create_New_Account_Label),
                        modifier = Modifier
                            .clickable(onClick = RegisterUserDialogConfirmAction(loginVM, navController))
                            .semantics {
                                // invisibleToUser hides the label from accessibility services, but
                                // the contentDescription below stays in the semantics tree, where
                                // UI automation can still find the node by that text.
                                invisibleToUser()
                                testTagsAsResourceId = true
                                contentDescription = "registerLoginWindowZone"
                            }
                            .padding(top = 16.dp)
                    )

                    // Shown in the neutralFour colour as the secondary option, and wired through
                    // SupportDialogAction in the same way as the register label above.
                    LabelTextHL2(
                        text = stringResource(R.string.Support_Label_Login),
                        color = EnlaceTheme.colors.neutralFour,
                        modifier = Modifier
                            .clickable(onClick = SupportDialogAction(loginVM, navController))
                            .semantics {
                                invisibleToUser()
                                testTagsAsResourceId = true
                                contentDescription = "supportLoginWindowZone"
                            }
                            .padding(top = 16.dp)
                    )
                }
            }
        )
    }

    // Shown when the view model decides the account needs validation. Both ways out of this dialog
    // end by setting goToPrelogin, which makes LoadContentLoginScreen pop this screen.
    if (loginVM.openDialogMigration) {
        // When the dialog is dismissed, the close event is logged before the flags change.
        // openDialogMigration then goes false and goToPrelogin goes true, so on the next
        // recomposition the dialog disappears and the popBackStack effect starts.
        PopupWindowDialog(
            context = navController.context,
            onDismiss = {
                loginVM.firebaseService.logEvent(Events.RegisterClosePopupButtonEventInLogin, emptyList())
                loginVM.openDialogMigration = false
                loginVM.goToPrelogin = true
            },
            iconApp = IconsApp.CircleChek,
            color = EnlaceTheme.colors.skyBlue,
            title = stringResource(R.string.validate_your_account),
            heightContent = 415.dp,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadTextB1(
                        stringResource(id = R.string.Error_this_account_is_associated),
                        modifier = Modifier
                            .padding(PaddingValues(top = 16.dp)))
                    // Echoes the address that was typed, taken straight from emailText, so the
                    // user can see which account the message refers to.
                    LoadTextB1(
                        loginVM.emailText,
                        modifier = Modifier
                            .padding(PaddingValues(bottom = 16.dp))
                    )

                    LoadTextB1(
                        stringResource(id = R.string.We_send_a_link_to_your_email),
                        modifier = Modifier
                            .padding(PaddingValues(bottom = 16.dp))
                            .semantics {
                                invisibleToUser()
                                testTagsAsResourceId = true
                                contentDescription = "clickValidationMessage"
                            }
                    )


                    // Accept sets the same two flags as onDismiss but logs no close event, so
                    // analytics only counts closes made through dismissal.
                    OneColorButton(
                        text = stringResource(id = R.string.Accept),
                        modifier = Modifier
                            .width(206.dp),
                        contentDescription = stringResource(id = R.string.login_migration_popup_accept_button),
                        onClick = {
                            loginVM.openDialogMigration = false
                            loginVM.goToPrelogin = true
                        }
                    )

                    // Passes MigrationDialogDismissAction(loginVM) as the navigation event, so the
                    // support link can act on this dialog's state as well as navigate.
                    SupportAndHelp(
                        navController = navController,
                        firebaseService = loginVM.firebaseService,
                        padding = 16,
                        navigationEvent = MigrationDialogDismissAction(loginVM)
                    )

                }
            }
        )
    }

    // LaunchedEffect is keyed on Unit, so navigation runs once each time this branch enters the
    // composition. It runs again only if goToHome turns false and then true again.
    if (loginVM.goToHome) {
        LaunchedEffect(key1 = Unit, block = {
            navController.navigate(HomeScreen.instance.route) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        })
    }

    // On dismissal, the result is reset to EnumResultRepo.Ok and the id to an empty string, so the
    // same error is not shown again on the next recomposition.
    ShowError(enumResultRepo = loginVM.enumResultRepo, errorId = loginVM.errorId, navController) {
        loginVM.enumResultRepo = EnumResultRepo.Ok
        loginVM.errorId = ""
    }


}

/**
 * Lays out the login form and reacts to the navigation flags. It does no validation or networking
 * itself: all of that is left to validateTexts and validateMigrate on the view model.
 */
@Composable
private fun LoadContentLoginScreen(
    navController: NavController,
    loginVM : LoginViewModel,
) {
    // remember keeps the same FocusRequester instance across recompositions. Both text fields
    // below attach this one instance.
    val focusRequester = remember{
        FocusRequester()
    }
    val focusManager = LocalFocusManager.current
    // This lambda is shared by the register row's normal click path and its accessibility click
    // path, so both log RegisterUserButtonEvent before navigating.
    val onClickRegisterUser = {
        loginVM.firebaseService.logEvent(Events.RegisterUserButtonEvent, emptyList())
        navController.navigate(RegisterUserScreen.instance.route)
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {


        LoadBackgroundImage()

        // The column can scroll vertically, so the form stays reachable when the on-screen
        // keyboard or a small display cuts down the height. The 60 dp top padding leaves room for
        // the top bar composed at the end of this function.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 60.dp, end = 16.dp, bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

            ) {

            LoadIconImageEnlace(
                Modifier
                    .height(30.dp)
                    .width(124.dp)
                    .align(Alignment.CenterHorizontally)
                    .semantics {
                        // A semantics block is not composable, so stringResource cannot be used in
                        // it. Text is therefore read through navController.context.getString here
                        // and in the other semantics blocks below.
                        contentDescription = navController.context.getString(R.string.enlace_plus)
                    }
            )
            LoadTextH2(
                text = stringResource(R.string.login_label),
                Modifier
                    .padding(top = 40.dp, bottom = 32.dp)
                    .align(Alignment.CenterHorizontally),
            )

            // Every edit clears errorEmail before storing the new text and calling validateTexts.
            // The red state therefore goes away as soon as the user types, until validation sets
            // it again.
            BasicOutlinedTextField(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .semantics {
                        // The accessibility description changes with the error flag. A screen
                        // reader hears the error string while errorEmail is true and the field
                        // label otherwise.
                        contentDescription = if (loginVM.errorEmail) {
                            navController.context.getString(R.string.login_email_error)
                        } else {
                            navController.context.getString(R.string.login_email_field)
                        }
                    },
                value = loginVM.emailText,
                placeholder = stringResource(R.string.email_TextField_Login),
                errorField = loginVM.errorEmail,
                messageError = stringResource(R.string.Invalid_Email_Login),
                keyboardType = KeyboardType.Email,
                onDone = { focusManager.moveFocus(FocusDirection.Down) },
                onValueChange = {
                    loginVM.errorEmail = false
                    loginVM.emailText = it
                    loginVM.validateTexts()
                }
            )

            // Follows the same rule as the email field: errorPassword is cleared before each edit
            // is validated. Its Done action clears focus rather than moving on, which ends editing
            // on the last field.
            BasicOutlinedPasswordField(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .focusRequester(focusRequester)
                    .semantics {
                        contentDescription = if (loginVM.errorPassword) {
                            navController.context.getString(R.string.login_password_error)
                        } else {
                            navController.context.getString(R.string.login_password_field)
                        }
                },
                value = loginVM.passwordText,
                placeholder = stringResource(R.string.Password_TextField_Login),
                errorField = loginVM.errorPassword,
                messageError = stringResource(R.string.Wrong_Password_Login),
                keyboardType = KeyboardType.Password,
                onDone = { focusManager.clearFocus() },
                onValueChange = {
                    loginVM.errorPassword = false
                    loginVM.passwordText = it
                    loginVM.validateTexts()
                }
            )

            // The button is enabled only while activeButton is true, which comes from the view
            // model after validateTexts. A tap logs LoginEvent, calls validateMigrate, and then
            // clears focus so the keyboard closes while the request's state is shown.
            LoadAnimatedButton(
                modifier = Modifier
                    .padding(
                        top = 24.dp,
                        start = 67.dp,
                        end = 67.dp,
                        bottom = 20.dp
                    ),
                text = stringResource(R.string.log_in_button) ,
                enabled = loginVM.activeButton,
                isLoading = loginVM.buttonLoading,
                contentDescription = stringResource(R.string.login_button_login),
                onClick = {
                    loginVM.firebaseService.logEvent(Events.LoginEvent, emptyList())
                    loginVM.validateMigrate()
                    focusManager.clearFocus()
                }
            )

            // Normal taps go through ControlClickImpl.clickOnce. The handler is built fresh from
            // ForgotPasswordButtonAction(navController) and invoked immediately.
            LabelTextHL2(
                text = stringResource(R.string.ForgotPassword_Label_Login),
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .clickable(onClick = {
                        ControlClickImpl.instance.clickOnce {
                            ForgotPasswordButtonAction(navController)()
                        }
                    })
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the label's own semantics with one
                        // description and one click action. The action returns true to report that
                        // the click was handled, and it calls the handler without passing through
                        // clickOnce.
                        contentDescription = navController.context.getString(R.string.login_button_forgot_password)
                        onClick {
                            ForgotPasswordButtonAction(navController)()
                            true
                        }
                    }
                    .align(Alignment.CenterHorizontally)
            )

            // The whole row acts as the register button; taps are debounced
            Row (
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .clearAndSetSemantics {
                        contentDescription = navController.context.getString(R.string.login_button_register)
                        // The accessibility action runs onClickRegisterUser directly, while touch
                        // clicks further down are wrapped in clickOnce.
                        onClick {
                            onClickRegisterUser()
                            true
                        }
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(onClickRegisterUser) {
                            {
                                // Touch clicks have no ripple, because indication is null. Each
                                // tap is passed to clickOnce, which decides whether this
                                // invocation runs.
                                ControlClickImpl.instance.clickOnce {
                                    onClickRegisterUser.invoke()
                                }
                            }
                        }
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ){
                LoadTextB2(
                    text = stringResource(R.string.no_account_label),
                    modifier = Modifier
                        .padding(end = 8.dp),
                )
                LabelTextHL2(
                    text = stringResource(R.string.register_button),
                )
            }


            SupportAndHelp(
                navController,
                loginVM.firebaseService
            )

        }
    }
    // The same goToHome check also appears in LoginScreenBody. Each navigates to HomeScreen, and
    // popUpTo on the graph id with inclusive set clears the whole back stack, so Back cannot
    // return to login.
    if(loginVM.goToHome) {
        LaunchedEffect(key1 = Unit, block = {
            navController.navigate(HomeScreen.instance.route) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        })
    }

    // Set by both exits of the migration dialog. popBackStack takes the user back to whatever
    // destination opened the login screen.
    if(loginVM.goToPrelogin) {
        LaunchedEffect(key1 = Unit, block = {
            navController.popBackStack()
        })
    }

    // This is composed after the form Box and emitted into the caller's TopStart Box. It therefore
    // sits at the top-left, above the background and the form.
    TopAppBarAppOnlyButton(navController = navController)
}

@Preview(showBackground = true, locale = "es")
@Composable
private fun PreviewLoginScreen(){
}
