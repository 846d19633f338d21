package com.welmelia.enlace.auth.ui.changePassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BlockBackgroundApp
import com.welmelia.enlace.common.ui.common.BasicOutlinedPasswordField
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadIconImageEnlace
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.PopupWindowDialog
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.SupportAndHelp
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo

@Composable
fun ChangePasswordScreenBody(
    token: String,
    idUser: String,
    controller: NavController,
    showMessage: (IndicatorSuccessEnum) -> Unit,
    model: ChangePasswordViewModel = hiltViewModel(),
) {
    TrackedScreen(
        ChangePasswordScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService,
    )
    // Keyed on Unit, so the token check runs once when the screen enters composition and is not
    // repeated on recomposition; a new token or idUser for the same composition would not be
    // rechecked.
    LaunchedEffect(Unit) {
        model.validateToken(token, idUser)
    }
    // Declaration order sets the drawing order: the content is at the bottom, the top bar above
    // it, and the blocking background with the loader on top, so it can cover the form while a
    // request runs.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart

    ) {
        ContentChangePasswordScreen(
            controller = controller,
            model = model
        )
        TopAppBarAppOnlyButton(controller = controller)
        BlockBackgroundApp(isLoading = model.showLoader)
    }
    // Both dismissing and accepting pop this screen before opening the forgot-password start
    // screen, so back navigation never returns to a change form whose token has expired. The flag
    // is cleared first so the dialog does not show again.
    if (model.showErrorTokenExpired) {
        PopupWindowDialog(
            context = controller.context,
            onDismiss = {
                model.showErrorTokenExpired = false
                controller.popBackStack()
                controller.navigate(StartForgotPasswordScreen.instance.route)
            },
            iconApp = IconsApp.Alert,
            color = EnlaceTheme.colors.orange,
            title = stringResource(R.string.Error_Label),
            description = stringResource(R.string.error_token_forgot_password),
            content = { OneColorButton(text = "IR",
            onClick = {
                model.showErrorTokenExpired = false
                controller.popBackStack()
                controller.navigate(StartForgotPasswordScreen.instance.route)
            }) },
            heightContent = 324.dp
        )
    }
    // The navigation sits inside a LaunchedEffect so it runs once per time goToHome becomes true
    // instead of on every recomposition; without it each recomposition would push another Home
    // entry and repeat the success message.
    if (model.goToHome) {
        LaunchedEffect(Unit){
            controller.navigate(HomeScreen.instance.route)
            showMessage(IndicatorSuccessEnum.ChangePassword)
        }
    }
    // Retry only resets the error state to Ok with an empty id; it does not call the request
    // again, so the user has to press the button once more.
    ShowError(
        enumResultRepo = model.enumResultRepo,
        errorId = model.errorId,
        navController = controller,
        onDismiss = {
            model.enumResultRepo = EnumResultRepo.Ok
            model.errorId = ""
        }
    )
}

@Composable
private fun ContentChangePasswordScreen(
    controller: NavController,
    model: ChangePasswordViewModel
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    LoadBackgroundImage()
    // The 60 dp top padding leaves room for the top app bar drawn above this column in the Box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 60.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadIconImageEnlace(
            modifier = Modifier
                .padding(top = 17.dp, bottom = 40.dp)
                .width(124.dp),
            contentScale = ContentScale.Fit,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 19.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            LoadTextH2(
                text = stringResource(id = R.string.change_password),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                textAlign = TextAlign.Center
            )
            LoadTextB1(
                text = stringResource(id = R.string.change_password_info),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 24.dp)
            )
            LoadTextB1(
                text = model.emailLabel,
                modifier = Modifier.padding(bottom = 24.dp)
            )
            // Each edit clears this field's error and then revalidates, so the error stays hidden
            // while typing unless validatePasswords sets it again.
            BasicOutlinedPasswordField(
                value = model.passwordText,
                placeholder = stringResource(id = R.string.placeholder_change_password),
                onValueChange = {
                    model.passwordShowError = false
                    model.passwordText = it
                    model.validatePasswords()
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .semantics(mergeDescendants = false) {
                        // The spoken description switches with passwordShowError so screen readers
                        // announce the length error while it is shown and the plain field name
                        // otherwise.
                        contentDescription =
                            if (model.passwordShowError)
                                controller.context.getString(R.string.ChangePasswordScreen_password_field_Error)
                            else controller.context.getString(R.string.password_changePassword_field)
                    },
                errorField = model.passwordShowError,
                messageError = stringResource(R.string.password_min_8_char_message),
                keyboardType = KeyboardType.Password,
                onDone = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )
            // This field is given the same focusRequester as the password field, so a requestFocus
            // call on it targets both fields.
            BasicOutlinedPasswordField(
                value = model.passwordConfirmationText,
                placeholder = stringResource(id = R.string.password_confirm_field),
                errorField = model.passwordConfirmationShowError,
                messageError = model.passwordConfirmErrorText,
                onValueChange = {
                    model.passwordConfirmationShowError = false
                    model.passwordConfirmationText = it
                    model.validatePasswords()
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .focusRequester(focusRequester)
                    .semantics(mergeDescendants = false) {
                        contentDescription =
                            if (model.passwordConfirmationShowError)
                                // The length check picks which error is spoken: 8 characters or
                                // fewer reads the minimum-length message, longer reads the
                                // passwords-do-not-match message, so the announcement follows the
                                // field's content rather than the reason the view model set the
                                // error.
                                if (model.passwordConfirmationText.length <= 8)
                                    controller.context.getString(R.string.ChangePasswordScreen_password_field_Error)
                                else
                                    controller.context.getString(R.string.ChangePasswordScreen_error_coincide_password)
                            else
                                controller.context.getString(R.string.confirmPassword_changePassword_field)
                    },
                keyboardType = KeyboardType.Password,
                onDone = {
                    focusManager.clearFocus()
                }
            )
            // Focus is cleared after the request starts so the keyboard closes while the loader
            // shows; the button stays disabled until the view model sets enableConfirmButton.
            LoadAnimatedButton(
                text = stringResource(id = R.string.continue_button),
                modifier = Modifier.padding(top = 24.dp),
                onClick = {
                    model.sendChangePassword()
                    focusManager.clearFocus()
                },
                enabled = model.enableConfirmButton,
                isLoading = model.showLoader,
                contentDescription = stringResource(id = R.string.ChangePasswordScreen_button_enable),
                contentDescriptionDisable = stringResource(id = R.string.ChangePasswordScreen_button_disable)
            )
            SupportAndHelp(
                navController = controller,
                firebaseService = model.firebaseService
            )
        }
    }
}
