package com.welmelia.enlace.auth.ui.registeruser

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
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
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.terms.TermsScreen
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.auth.ui.plan.PlanScreen
import com.welmelia.enlace.auth.ui.prelogin.PreLoginScreen
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BlockBackgroundApp
import com.welmelia.enlace.common.ui.common.BasicOutlinedPasswordField
import com.welmelia.enlace.common.ui.common.BasicOutlinedTextField
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadIconImageEnlace
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.PickerApp
import com.welmelia.enlace.common.ui.common.PopupWindowDialog
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

@Composable
fun RegisterUserScreenBody(controller: NavController, model: RegisterUserViewModel = hiltViewModel()) {
    // Starts false and is set only from the permission result or a check that finds it already
    // granted; the avatar picker reads it to decide whether to offer the camera.
    val hasCameraPermission = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult( contract = ActivityResultContracts.RequestPermission()) {
        hasCameraPermission.value = it
    }
    // Keyed on Unit, so the check or request runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        // If the permission is already granted, the launcher is skipped and the state is set
        // directly. Otherwise the launcher callback stores the user's answer, which may be false.
        checkAndRequestCameraPermission(context, Manifest.permission.CAMERA, launcher) { hasCameraPermission.value = true }
    }
    TrackedScreen(
        screen = RegisterUserScreen.instance,
        lifecycleOwner = LocalLifecycleOwner.current,
        firebaseService = model.firebaseService
    )
    // Countries are loaded once when the screen enters composition, so the country picker fills in
    // asynchronously.
    LaunchedEffect(Unit) {
        model.loadCountries()
    }
    Box(contentAlignment = Alignment.TopStart) {
        Box(modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center) {
            LoadContentRegisterUserScreen(controller, model, hasCameraPermission.value)
        }
        TopAppBarAppOnlyButton(controller = controller)
        if (model.showUserAlreadyExistsPopupError) {
            PopupWindowDialog(
                controller.context,
                onDismiss = { model.showUserAlreadyExistsPopupError = false },
                iconApp = IconsApp.Alert, color = EnlaceTheme.colors.orange, content = {
                LabelTextHL2(text = stringResource(R.string.recovery_account))
                OneColorButton(text = stringResource(R.string.button_send_data),
                onClick = { model.sendEmail() }) },
                title = stringResource(R.string.user_exists),
                description = model.emailText,
                heightContent = 420.dp)
        }
        // Drawn last inside the Box so it sits above the form and the popup while a request is
        // running.
        BlockBackgroundApp(isLoading = model.buttonLoading)
    }
    // The LaunchedEffect fires once when goToPlan first becomes true. popUpTo the graph id with
    // inclusive clears the whole back stack, so Back cannot return to registration.
    if (model.goToPlan) {
        LaunchedEffect(key1 = Unit) {
            controller.navigate(PlanScreen.instance.route) {
                popUpTo(controller.graph.id) { inclusive = true }
            }
        }
    }
    // Same clearing navigation as for the plan screen, used when the flow ends at pre-login
    // instead.
    if (model.goToPreLogin) {
        LaunchedEffect(key1 = Unit) {
            controller.navigate(PreLoginScreen.instance.route) {
                popUpTo(controller.graph.id) { inclusive = true }
            }
        }
    }
    // Dismissing the error resets the result to Ok and clears errorId, which stops ShowError from
    // showing the same error again.
    ShowError(model.enumResultRepo, model.errorId, navController = controller) {
        model.enumResultRepo = EnumResultRepo.Ok
        model.errorId = ""
    }
}

@Composable
private fun LoadContentRegisterUserScreen(controller: NavController, model: RegisterUserViewModel, cameraPermissionGranted: Boolean) {
    // One FocusRequester is attached to every text field. Moving between fields relies on
    // focusManager.moveFocus, not on this requester.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    LoadBackgroundImage()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 60.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadIconImageEnlace(Modifier.padding(top = 17.dp).width(124.dp), contentScale = ContentScale.Fit)
        Column(
            Modifier
                .widthIn(max = 375.dp)
                .fillMaxWidth()
                .padding(horizontal = 19.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadTextH2(text = stringResource(R.string.new_account),
                modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = controller.context.getString(R.string.registerUser_text_new_account) })
            LoadTextB1(text = stringResource(R.string.text_info_register_user),
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = controller.context.getString(R.string.registerUser_info)
            })
            LoadImageAvatar(controller.context, model, controller, cameraPermissionGranted)
            //User
            BasicOutlinedTextField(value = model.emailText, placeholder = stringResource(R.string.register_email), onValueChange = {
                model.showErrorEmail = false
                model.emailText = it
                model.validateForm() }, modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // A screen reader reads the error message in place of the field label while
                    // the email error is shown.
                    contentDescription = if (model.showErrorEmail) model.messageErrorEmail
                    else controller.context.getString(R.string.registerUser_email_field)
                }
                .onFocusChanged { focusState ->
                    if (!focusState.hasFocus) {
                        // El campo ha perdido el foco, realiza la validación
                        model.validateForm()
                    }
                }
                .focusRequester(focusRequester)
                , errorField = model.showErrorEmail, messageError = model.messageErrorEmail, keyboardType = KeyboardType.Email,
                onDone = { focusManager.moveFocus(FocusDirection.Down) })
            //Clave
            BasicOutlinedPasswordField(value = model.passwordText, placeholder = stringResource(R.string.password_field), onValueChange = {
                model.showErrorPasswordConfirm = false
                model.showErrorPassword = false
                model.passwordText = it
                model.validateForm()
            }, modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = if (model.showErrorPassword) model.messageErrorPassword else controller.context.getString(
                        R.string.registerUser_password_field)
                }
                .onFocusChanged { focusState ->
                    if (!focusState.hasFocus) {
                        // El campo ha perdido el foco, realiza la validación
                        model.validateForm()
                    }
                }
                .focusRequester(focusRequester)
                , errorField = model.showErrorPassword, messageError = model.messageErrorPassword, onDone = { focusManager.moveFocus(FocusDirection.Down) })
            //Clave confirm
            BasicOutlinedPasswordField(value = model.passwordConfirm, placeholder = stringResource(R.string.password_confirm_field), onValueChange = {
                model.showErrorPassword = false
                model.showErrorPasswordConfirm = false
                model.passwordConfirm = it
                model.validateForm()
            }, modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // The error wording is used only when both password flags are set. A
                    // confirm-only error still reads the plain label, even though the field is
                    // shown in error.
                    contentDescription = if (model.showErrorPassword && model.showErrorPasswordConfirm) {
                        controller.context.getString(R.string.RegisterUser_passwordError_field, model.messageErrorPasswordConfirm)
                    } else {
                        controller.context.getString(R.string.registerUser_password_confirm_field)
                    }
                }
                .onFocusChanged { focusState ->
                    if (!focusState.hasFocus) {
                        // El campo ha perdido el foco, realiza la validación
                        model.validateForm()
                    }
                }
                .focusRequester(focusRequester)
                , errorField = model.showErrorPasswordConfirm, messageError = model.messageErrorPasswordConfirm, onDone = { focusManager.moveFocus(FocusDirection.Down) })
            //Nombres
            BasicOutlinedTextField(value = model.name, placeholder = stringResource(R.string.name_field), onValueChange = {
                model.showErrorName = false
                model.name = it
                model.validateForm()
            }, modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = controller.context.getString(R.string.registerUser_name_field)
                }
                .onFocusChanged { focusState ->
                    if (!focusState.hasFocus) {
                        // El campo ha perdido el foco, realiza la validación
                        model.validateForm()
                    }
                }
                .focusRequester(focusRequester)
                , errorField = model.showErrorName, keyboardType = KeyboardType.Text, onDone = { focusManager.clearFocus() })

            //Genero
            PickerApp(
                textPlaceholder = stringResource(R.string.gender_field),
                itemPicker = model.genderItem,
                listData = model.listGender, onActionClose = {
                    model.genderItem = it
                    model.validateForm()
                }, errorMessage = stringResource(R.string.required_field), showError = model.showErrorGender,
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = controller.context.getString(R.string.registerUser_gender_field)
                }
            , onActionOpen = { focusManager.clearFocus() })

            //Fecha de nacimiento
            Row(modifier = Modifier
                .widthIn(max = 375.dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top) {
                // Picking any one of day, month or year clears the error on all three, because
                // they are validated together as one date.
                val validationErrorDateBirthday = {
                    model.showErrorDay = false
                    model.showErrorMonth = false
                    model.showErrorYear = false
                }
                PickerApp(
                    textPlaceholder = stringResource(id = R.string.day_field),
                    itemPicker = model.dayItem,
                    listData = model.listDays,
                    onActionClose = {
                        validationErrorDateBirthday.invoke()
                        model.dayItem = it
                        model.validateForm()
                    },
                    errorMessage = "",
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = controller.context.getString(R.string.registerUser_day_field)
                        }
                        .weight(1.25f),
                    showError = model.showErrorDay,
                    onActionOpen = {
                        focusManager.clearFocus()
                    }
                )
                PickerApp(
                    textPlaceholder = stringResource(id = R.string.month_field),
                    itemPicker = model.monthItem,
                    listData = model.listMonths,
                    onActionClose = {
                        validationErrorDateBirthday.invoke()
                        model.monthItem = it
                        model.validateForm()
                    },
                    errorMessage = "",
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = controller.context.getString(R.string.registerUser_month_field)
                        }
                        .weight(2f),
                    showError = model.showErrorMonth,
                    onActionOpen = {
                        focusManager.clearFocus()
                    }
                )
                PickerApp(
                    textPlaceholder = stringResource(id = R.string.year_field),
                    itemPicker = model.yearItem,
                    listData = model.listYear,
                    onActionClose = {
                        validationErrorDateBirthday.invoke()
                        model.yearItem = it
                        model.validateForm()
                    },
                    errorMessage = "",
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = controller.context.getString(R.string.registerUser_year_field)
                        }
                        .weight(1.25f),
                    showError = model.showErrorYear,
                    onActionOpen = {
                        focusManager.clearFocus()
                    }
                )
            }
            //Error fecha de nacimiento
            if (model.showErrorDay || model.showErrorMonth || model.showErrorYear) {
                // An empty messageErrorDate falls back to the generic required-field text, so the
                // line under the date row is never blank.
                val messageError = model.messageErrorDate.ifEmpty {
                    stringResource(id = R.string.required_field)
                }
                LoadTextB2(
                    text = messageError,
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(max = 375.dp),
                    textAlign = TextAlign.Start,
                    color = EnlaceTheme.colors.orange
                )
            }

            //Pais
            PickerApp(
                textPlaceholder = stringResource(id = R.string.country_field),
                itemPicker = model.countryItem,
                listData = model.listCountry,
                onActionClose = {
                    model.countryItem = it
                    model.validateForm()
                },
                errorMessage = stringResource(R.string.required_field),
                showError = model.showErrorCountry,
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = controller.context.getString(R.string.registerUser_country_field)
                }
            , onActionOpen = { focusManager.clearFocus() })

            Row(
                modifier = Modifier
                    .widthIn(max = 375.dp)
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The accessibility onClick and clickable repeat the toggle, so tapping the label
                // text also flips the checkbox. Only the Checkbox's own callback logs the
                // analytics event.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = controller.context.getString(R.string.registerUser_accept_terms)
                            onClick {
                                model.checkTerms = !model.checkTerms
                                model.validateForm()
                                // Returning true tells the accessibility service that the action
                                // was handled.
                                true
                            }
                        }
                        .clickable {
                            model.checkTerms = !model.checkTerms
                            model.validateForm()
                        }
                    ,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                        .border(
                            BorderStroke(1.dp, EnlaceTheme.colors.white),
                            shape = RoundedCornerShape(3.dp)
                        ), contentAlignment = Alignment.TopStart) {
                        Checkbox(
                            checked = model.checkTerms,
                            onCheckedChange = {
                                model.firebaseService.logEvent(if (it) Events.CheckTermsEvent else Events.UnCheckTermsEvent, listOf())
                                model.checkTerms = it
                                model.validateForm() },
                            colors = CheckboxDefaults.colors(checkedColor = Color.Transparent, uncheckedColor = Color.Transparent, checkmarkColor = EnlaceTheme.colors.skyBlue)
                        )
                    }

                    LoadTextB1(
                        text = stringResource(R.string.accept_terms),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterVertically)
                            .clearAndSetSemantics {}
                    )
                }
                LabelTextHL2(
                    text = stringResource(R.string.link_view),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .semantics {
                            contentDescription = controller.context.getString(R.string.registerUser_link_view)
                            // The accessibility path navigates directly, while the visual tap goes
                            // through clickOnce.
                            onClick {
                                controller.navigate(TermsScreen.instance.route)
                                true
                            }
                        }
                        .clickable {
                            // clickOnce is used on the visual tap, so a quick double tap does not
                            // navigate twice.
                            ControlClickImpl.instance.clickOnce {
                                controller.navigate(TermsScreen.instance.route)
                            }
                        }
                )
            }
                // Shown below the terms row whenever the model flags that the terms are not
                // accepted.
                if (model.showErrorTerms) {
                    LoadTextB2(text = stringResource(com.welmelia.enlace.R.string.required_terms),
                        color = EnlaceTheme.colors.orange)
                }
            val buttonText = stringResource(R.string.create_button)
            val isButtonLoading = model.buttonLoading
            // The button is enabled whenever the form is not empty.
            val isButtonEnabled = !model.isEmptyForm
            LoadAnimatedButton(
                text = buttonText,
                modifier = Modifier
                    .widthIn(max = 165.dp)
                    .padding(bottom = 50.dp)
                    .clearAndSetSemantics {
                        // A locked button is read out with model.messageField so a screen reader
                        // user can hear why it is disabled.
                        if (model.isEmptyForm) {
                            contentDescription = controller.context.getString(R.string.registerUser_button_locked, model.messageField)
                        } else contentDescription = controller.context.getString(R.string.registerUser_button_register)},
                onClick = {
                    focusManager.clearFocus()
                    model.registerUser()
                },
                enabled = isButtonEnabled,
                isLoading = isButtonLoading
            )
        }
    }
}

@Composable
private fun LoadImageAvatar(context: Context, model: RegisterUserViewModel, controller: NavController, cameraPermissionGranted: Boolean) {
    //Image
    val cropImageLauncher = rememberLauncherForActivityResult(contract = CropImageContract()) { result ->
        if (result.isSuccessful) {
            // urlImage is set from uriContent even when the file conversion below is skipped, so
            // the avatar preview can show an image that imageFile does not match.
            model.urlImage = result.uriContent.toString()
            // getUriFilePath copies the cropped result to a local file path; toString() turns a
            // null result into the text "null", so imageFile must be guarded by the scheme check
            // below rather than by this value.
            val urlImage = result.getUriFilePath(context = context, true).toString()

            result.uriContent?.scheme?.let {
                if (it.contains("content")) {
                    val uri = Uri.Builder()
                    uri.scheme("file")
                    uri.appendPath(urlImage)
                    model.imageFile = uri.build().toFile()
                }
            }
        }
    }
    // Shared by the row's accessibility action, the avatar box and the small badge button, so all
    // three open the same cropper.
    val showCropImage = {
            cropImageLauncher.launch(
                CropImageContractOptions(null, CropImageOptions().apply {
                    // The camera is offered as a source only when permission was granted when this
                    // lambda was built; a later grant takes effect on the next recomposition,
                    // because the lambda is rebuilt each time.
                    imageSourceIncludeCamera = cameraPermissionGranted
                })
            )
    }
    // clearAndSetSemantics merges the row into one accessible node whose click opens the cropper.
    // Its children clear their own semantics so a screen reader does not announce them twice.
    Row(modifier = Modifier.clearAndSetSemantics {
        contentDescription = controller.context.getString(R.string.registerUser_load_image)
        onClick {
            showCropImage.invoke()
            true
        }
    },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier
            .clearAndSetSemantics {}
            .clickable {
                // Only the visual tap on the box logs LoadImageButtonEvent; the accessibility
                // click and the badge button open the cropper without logging.
                model.firebaseService.logEvent(Events.LoadImageButtonEvent, listOf())
                showCropImage.invoke()
            }, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .height(44.dp)
                    .width(44.dp)
                    .border(
                        BorderStroke(1.dp, EnlaceTheme.colors.purpleTwo),
                        shape = RoundedCornerShape(22.dp)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty urlImage means no image has been picked yet, so the person icon is
                // shown instead.
                if (model.urlImage.isNotEmpty()) {
                    Image(
                        painter = rememberAsyncImagePainter(model.urlImage),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(22.dp)),
                        contentScale = ContentScale.Crop
                    )
                } else IconEnlace(itemIconApp = IconsApp.Person, fontSize = 22.sp)
            }
            IconButton(
                onClick = {
                    showCropImage.invoke()
                },
                modifier = Modifier
                    .background(
                        EnlaceTheme.colors.purpleTwo,
                        RoundedCornerShape(7.dp)
                    )
                    .width(14.dp)
                    .height(14.dp)
                    .align(Alignment.BottomEnd)
            ) {}
        }
        LoadTextB2(
            text = stringResource(R.string.load_image),
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

fun checkAndRequestCameraPermission(
    context: Context,
    permission: String,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    onGranted: () -> Unit
) {
    when {
        // When the permission is granted, onGranted runs synchronously and no dialog is shown.
        // Otherwise the launcher's result callback is the only route by which a grant is reported.
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> {
            onGranted()
        }
        else -> {
            launcher.launch(permission)
        }
    }
}

/* Previews */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun PreviewLoadContentRegisterUserScreen() {
    // The preview renders only the theme with no content, so no ViewModel or NavController is
    // needed.
    EnlaceTheme {

    }
}
