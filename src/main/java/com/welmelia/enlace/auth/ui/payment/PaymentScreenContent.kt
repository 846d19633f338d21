package com.welmelia.enlace.auth.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.DateTransformation
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadBackgroundImage
import com.welmelia.enlace.common.ui.common.LoadImageSVG
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextPlaceholderB2
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.BasicOutlinedTextField
import com.welmelia.enlace.common.ui.common.OutlinedTextfieldIcon
import com.welmelia.enlace.common.ui.common.PickerApp
import com.welmelia.enlace.common.ui.home.HomeScreen
import com.welmelia.enlace.shared.common.domain.utilities.CardEnum
import com.welmelia.enlace.shared.common.domain.utilities.identifyCardScheme
import com.welmelia.enlace.common.ui.common.formatAmex
import com.welmelia.enlace.common.ui.common.formatOtherCardNumbers
import java.text.DecimalFormat

// Payment form: contribution amount, billing details and card data.
@Composable
fun PaymentScreenContent(navController: NavController, viewModel: PaymentViewModel,
                         showMessage: (IndicatorSuccessEnum) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val focusRequesterMayor = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    LoadBackgroundImage(false)
    // The form can be taller than the screen, so the whole column scrolls.
    Column(
        Modifier
            .fillMaxSize()
            .padding(start = 32.dp, end = 32.dp, top = 60.dp)
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoadTextH2(
            text = stringResource(R.string.choose_contribution_Payment_Label),
            modifier = Modifier
                .padding(top = 17.dp)
                .align(alignment = Alignment.Start)
        )
        Divider(
            modifier = Modifier
                .padding(top = 8.dp),
            color = EnlaceTheme.colors.yellow,
            thickness = 2.dp
        )
        // The minimum amount is appended after a space and shown as the value's default text form.
        LoadTextB1(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.thanks_contribution_Payment_Label) + " " + viewModel.minimumAmount,
            textAlign = TextAlign.Start
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(top = 24.dp)
                .height(20.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Selecting the minimum clears focus first, so the keyboard closes as the
                    // amount field becomes disabled.
                    focusManager.clearFocus()
                    viewModel.minimumContribution = true
                    // checkForm follows every selection, so the form state reflects the chosen
                    // option.
                    viewModel.checkForm()
                }
                .clearAndSetSemantics {
                    // Uses context.getString because this semantics block is not composable, so
                    // stringResource cannot be called in it.
                    contentDescription = navController.context.getString(
                        if (viewModel.minimumContribution) {
                            R.string.payment_minimumContribution_radioButton_selected
                        } else {
                            R.string.payment_minimumContribution_radioButton_notSelected
                        }
                    )
                    onClick(label = null) {
                        viewModel.minimumContribution = true
                        viewModel.checkForm()
                        true
                    }
                }
        ) {
            RadioButton(
                selected = viewModel.minimumContribution,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.minimumContribution = true
                    viewModel.checkForm()
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = EnlaceTheme.colors.yellow,
                    unselectedColor = Color.White,
                    disabledColor = Color.Gray
                ))
            LoadTextB1(stringResource(R.string.Minumum_ammount) + "${viewModel.minimumAmount}")
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(top = 24.dp, bottom = 20.dp)
                .height(20.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Choosing the above-minimum option only switches the flag. Focus stays where
                    // it was.
                    viewModel.minimumContribution = false
                    viewModel.checkForm()
                }
                .clearAndSetSemantics {
                    contentDescription = navController.context.getString(
                        if (!viewModel.minimumContribution) {
                            R.string.payment_mayorContribution_radioButton_selected
                        } else {
                            R.string.payment_mayorContribution_radioButton_notSelected
                        }
                    )
                    onClick(label = null) {
                        viewModel.minimumContribution = false
                        viewModel.checkForm()
                        true
                    }
                }
        ) {
            RadioButton(
                selected = !viewModel.minimumContribution,
                onClick = {
                    viewModel.minimumContribution = false
                    viewModel.checkForm()
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = EnlaceTheme.colors.yellow,
                    unselectedColor = Color.White,
                    disabledColor = Color.Gray
                )
            )
            LoadTextB1(stringResource(R.string.Mayor_Contribution))
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Text field
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .background(color = Color.Transparent)
                    .border(
                        width = 1.dp,
                        color = if (viewModel.errorAmount)
                            EnlaceTheme.colors.orange
                        else
                            EnlaceTheme.colors.yellow,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .height(38.dp)
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp)
                    .width(172.dp)
            ) {
                // The visible labels are hidden from accessibility, because each field below
                // carries its own spoken description.
                LoadTextB1(
                    text = stringResource(R.string.usd_currency_label_payment),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 10.dp).clearAndSetSemantics { })

                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = if (viewModel.errorAmount)
                        EnlaceTheme.colors.orange
                    else
                        EnlaceTheme.colors.yellow
                )

                BasicTextField(
                    value = viewModel.amountText,
                    onValueChange = {
                        viewModel.amountText = it
                        viewModel.checkForm()
                        if (viewModel.errorAmount)
                            viewModel.validateFields()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.Transparent, shape = MaterialTheme.shapes.small)
                        .padding(start = 10.dp)
                        .align(Alignment.CenterVertically)
                        .focusRequester(focusRequesterMayor)
                        .clearAndSetSemantics {
                            // A description is set only while the above-minimum option is chosen,
                            // which is also the only time the field is enabled.
                            if (!viewModel.minimumContribution) {
                                contentDescription =
                                    navController.context.getString(R.string.payment_mayorContribution_field,
                                    (viewModel.minimumAmount + 0.01).toString()
                                ) + if (viewModel.errorAmount)
                                        "${viewModel.errorAmount}" else ""
                            }
                        },
                    enabled = !viewModel.minimumContribution,
                    textStyle = EnlaceTheme.typography.body2.copy(
                        color = EnlaceTheme.colors.white
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Next)}),
                    singleLine = true,
                    cursorBrush = SolidColor(EnlaceTheme.colors.yellow),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.TopStart) {
                            // The hint shows only while the field is empty. It is drawn before
                            // innerTextField so the cursor and the text sit on top of it.
                            if (viewModel.amountText.isEmpty()) {
                                LoadTextPlaceholderB2(
                                    text = DecimalFormat("#,##0.00").format(viewModel.minimumAmount + 0.01)
                                            + " " + stringResource(R.string.more_amount_payment),
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(end = 10.dp)
                                )
                            }
                            innerTextField()
                        }
                    }
                )

            }
            LoadTextB1(text = stringResource(R.string.At_Month),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically).clearAndSetSemantics { })
        }
        // The error names the minimum that the typed amount must exceed.
        if (viewModel.errorAmount) {
            LoadTextB2(
                text = stringResource(R.string.minimum_amount_error_payment)+" ${viewModel.minimumAmount}",
                modifier = Modifier.padding(top = 6.dp),
                color = EnlaceTheme.colors.orange,
                textAlign = TextAlign.Start
            )
        }
        LoadTextH2(
            text = stringResource(R.string.Payment_Method),
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.Start)
        )
        Divider(
            modifier = Modifier
                .padding(top = 8.dp),
            color = EnlaceTheme.colors.yellow,
            thickness = 2.dp
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(top = 24.dp, bottom = 20.dp)
                .wrapContentHeight().clearAndSetSemantics {
                    contentDescription = navController.context.getString(R.string.payment_validpayment_label)
                }
        ) {
            // Card is the only payment method. The button is always selected and its click does
            // nothing, and the row is announced as one fixed description.
            RadioButton(
                selected = true,
                onClick = {},
                colors = RadioButtonDefaults.colors(
                    selectedColor = EnlaceTheme.colors.yellow,
                    unselectedColor = Color.White,
                    disabledColor = Color.Gray
                ))
            LoadTextB1(
                text =stringResource(R.string.Card_Text),
                textAlign = TextAlign.Start
            )
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.align(Alignment.End)
            ) {
            LoadImageSVG(
                sessionManager = viewModel.sessionManager,
                url = viewModel.configHelper.imageCardVisaUrl,
                context = navController.context,
                modifier = Modifier
                    .height(24.dp)
                    .padding(end = 8.dp)
                    .width(40.dp)
                    .alpha(
                        if (viewModel.cardScheme == CardEnum.UNKNOWN ||
                            viewModel.cardScheme == CardEnum.VISA
                        )
                            100f
                        else 0.3f
                    ),
                contentScale = ContentScale.FillHeight,
                7
            )
            LoadImageSVG(
                sessionManager = viewModel.sessionManager,
                url = viewModel.configHelper.imageCardMcUrl,
                context = navController.context,
                modifier = Modifier
                    .height(24.dp)
                    .padding(end = 8.dp)
                    .width(40.dp)
                    .alpha(
                        if (viewModel.cardScheme == CardEnum.UNKNOWN ||
                            viewModel.cardScheme == CardEnum.MASTERCARD
                        )
                            100f
                        else 0.3f
                    ),
                contentScale = ContentScale.FillHeight,
                7
            )
            LoadImageSVG(
                sessionManager = viewModel.sessionManager,
                url = viewModel.configHelper.imageCardAmexUrl,
                context = navController.context,
                modifier = Modifier
                    .height(24.dp)
                    .padding(end = 8.dp)
                    .width(40.dp)
                    .alpha(
                        if (viewModel.cardScheme == CardEnum.UNKNOWN ||
                            viewModel.cardScheme == CardEnum.AMEX
                        )
                            100f
                        else 0.3f
                    ),
                contentScale = ContentScale.FillHeight,
                7
            )
            LoadImageSVG(
                sessionManager = viewModel.sessionManager,
                url = viewModel.configHelper.imageCardDisUrl,
                context = navController.context,
                modifier = Modifier
                .height(24.dp)
                .width(40.dp)
                    .alpha(
                        if (viewModel.cardScheme == CardEnum.UNKNOWN ||
                            viewModel.cardScheme == CardEnum.DISCOVER
                        )
                            100f
                        else 0.3f
                    ),
                contentScale = ContentScale.FillHeight,
                7
            )
        }
        LoadTextB1(
            text = stringResource(R.string.Name_Text),
            modifier = Modifier.clearAndSetSemantics { }
        )
        BasicOutlinedTextField(
            value = viewModel.nameText,
            placeholder = stringResource(R.string.name_field),
            onValueChange = {
                viewModel.nameText = it
                viewModel.checkForm()
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .focusRequester(focusRequester).semantics {
                    contentDescription = navController.context.getString(R.string.payment_name_field)
                },
            onDone = { focusManager.moveFocus(FocusDirection.Next) },
            color = EnlaceTheme.colors.yellow
        )
        LoadTextB1(
            text = stringResource(R.string.Last_Name_Text),
            modifier = Modifier
                .padding(top = 16.dp)
                .clearAndSetSemantics { }
        )
        BasicOutlinedTextField(
            value = viewModel.lastNameText,
            placeholder = stringResource(R.string.Last_Name_TextField),
            onValueChange = {
                viewModel.lastNameText = it
                viewModel.checkForm()
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .focusRequester(focusRequester).semantics {
                    contentDescription = navController.context.getString(R.string.payment_lastName_field)
                },
            onDone = { focusManager.moveFocus(FocusDirection.Next) },
            color = EnlaceTheme.colors.yellow
        )
        LoadTextB1(
            text = stringResource(R.string.Facturation_Address),
            modifier = Modifier
                .padding(top = 16.dp)
                .clearAndSetSemantics { }
        )
        BasicOutlinedTextField(
            value = viewModel.addressText,
            placeholder = stringResource(R.string.Enter_Address),
            onValueChange = {
                viewModel.addressText = it
                viewModel.checkForm()
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .focusRequester(focusRequester).semantics {
                    contentDescription = navController.context.getString(R.string.payment_Address_field)
                },
            onDone = { focusManager.moveFocus(FocusDirection.Next) },
            color = EnlaceTheme.colors.yellow
        )
        LoadTextB1(
            text = stringResource(R.string.Facturation_Country),
            modifier = Modifier
                .padding(top = 16.dp)
                .clearAndSetSemantics { }
        )
        PickerApp(
            textPlaceholder = stringResource(R.string.Choose_Country),
            itemPicker = viewModel.countryItem,
            listData = viewModel.listCountry,
            onActionClose = {
                viewModel.countryItem = it
                viewModel.validateCountry()
                viewModel.checkForm()
            },
            errorMessage = stringResource(R.string.required_field),
            showError = viewModel.errorCountry,
            modifier = Modifier
                .padding(top = 10.dp)
                .clearAndSetSemantics {
                    contentDescription =
                        navController.context.getString(R.string.payment_Country_picker)
                },
            onActionOpen = {
                focusManager.clearFocus()
            },
            borderColor = EnlaceTheme.colors.yellow
        )
        LoadTextB1(
            text = viewModel.textState,
            modifier = Modifier
                .padding(top = 16.dp)
                .clearAndSetSemantics { }
        )
        // Countries served by isCaUsCr pick the state from a list. Any other country takes free
        // text.
        if (viewModel.isCaUsCr) {
            PickerApp(
                textPlaceholder = viewModel.statePickerPlaceholder,
                itemPicker = viewModel.stateItem,
                listData = viewModel.listState,
                onActionClose = {
                    viewModel.stateItem = it
                    if (viewModel.isCR) {
                        viewModel.getCanton()
                    }
                    viewModel.checkForm()
                },
                errorMessage = stringResource(R.string.required_field),
                showError = viewModel.errorState,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clearAndSetSemantics {
                        contentDescription = viewModel.descriptionState
                    },
                onActionOpen = {
                    focusManager.clearFocus()
                },
                borderColor = EnlaceTheme.colors.yellow,
                disabled = viewModel.countryItem.id.isEmpty()
            )
        } else {
            BasicOutlinedTextField(
                value = viewModel.stateText,
                placeholder = stringResource(R.string.Enter_State),
                onValueChange = {
                    viewModel.stateText = it
                    viewModel.checkForm()
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focusRequester).semantics {
                        contentDescription = navController.context.getString(R.string.payment_State_field)
                    },
                errorField = viewModel.errorState,
                messageError = stringResource(R.string.required_field),
                onDone = { focusManager.moveFocus(FocusDirection.Next) },
                color = EnlaceTheme.colors.yellow
            )
        }
        // Canton, district and email are asked for only when isCR is set.
        if (viewModel.isCR) {
            LoadTextB1(
                text = stringResource(R.string.canton_label_payment), modifier = Modifier
                    .padding(top = 16.dp).clearAndSetSemantics { }
            )
            PickerApp(
                textPlaceholder = stringResource(R.string.choose_canton_payment),
                itemPicker = viewModel.cantonItem,
                listData = viewModel.listCanton,
                onActionClose = {
                    viewModel.cantonItem = it
                    viewModel.getDistrict()
                    viewModel.checkForm()
                },
                errorMessage = stringResource(R.string.canton_error_payment),
                showError = viewModel.errorCanton,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clearAndSetSemantics {
                        contentDescription =
                            navController.context.getString(R.string.payment_Canton_picker)
                    },
                onActionOpen = {
                    focusManager.clearFocus()
                },
                borderColor = EnlaceTheme.colors.yellow,
                disabled = viewModel.stateItem.id.isEmpty()
            )
            LoadTextB1(
                text = stringResource(R.string.district_label_payment), modifier = Modifier
                    .padding(top = 16.dp).clearAndSetSemantics { }
            )
            PickerApp(
                textPlaceholder = stringResource(R.string.choose_district_picker),
                itemPicker = viewModel.districtItem,
                listData = viewModel.listDistrict,
                onActionClose = {
                    viewModel.districtItem = it
                    viewModel.checkForm()
                },
                errorMessage = stringResource(R.string.district_error_payment),
                showError = viewModel.errorDistrict,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clearAndSetSemantics {
                        contentDescription =
                            navController.context.getString(R.string.payment_district_picker)
                    },
                onActionOpen = {
                    focusManager.clearFocus()
                },
                borderColor = EnlaceTheme.colors.yellow,
                disabled = viewModel.cantonItem.id.isEmpty()
            )
            LoadTextB1(
                text = stringResource(R.string.email_label_payment), modifier = Modifier
                    .padding(top = 16.dp).clearAndSetSemantics { }
            )
            BasicOutlinedTextField(
                value = viewModel.emailText,
                placeholder = stringResource(R.string.email_textfield_payment),
                onValueChange = {
                    viewModel.emailText = it
                    viewModel.checkForm()
                    if(viewModel.errorEmail){
                        viewModel.validateFields()
                    }
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focusRequester).semantics {
                        // When the field is flagged, the description switches to the error text,
                        // so a screen reader reads the error instead of the field name. The zip,
                        // card, date, CVV and document fields follow the same rule.
                        contentDescription = if(viewModel.errorEmail)
                            navController.context.getString(R.string.Invalid_Email_Login)
                        else
                            navController.context.getString(R.string.payment_email_field)
                    },
                errorField = viewModel.errorEmail,
                messageError = stringResource(R.string.Invalid_Email_Login),
                keyboardType = KeyboardType.Email,
                onDone = { focusManager.moveFocus(FocusDirection.Next) },
                color = EnlaceTheme.colors.yellow
            )
        }
        // City and zip are asked for only outside CR. Zip additionally requires isCaUsCr.
        if (!viewModel.isCR) {
            LoadTextB1(
                text = stringResource(R.string.City_Text),
                modifier = Modifier
                    .padding(top = 16.dp).clearAndSetSemantics { }
            )
            BasicOutlinedTextField(
                value = viewModel.cityText,
                placeholder = stringResource(R.string.Enter_City),
                onValueChange = {
                    viewModel.cityText = it
                    viewModel.checkForm()
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focusRequester).semantics {
                        contentDescription = navController.context.getString(R.string.payment_city_field)
                    },
                errorField = viewModel.errorCity,
                messageError = stringResource(R.string.city_error_payment),
                onDone = { focusManager.moveFocus(FocusDirection.Next) },
                color = EnlaceTheme.colors.yellow
            )
            if (viewModel.isCaUsCr) {
                LoadTextB1(
                    text = stringResource(R.string.zip_label_payment), modifier = Modifier
                        .padding(top = 16.dp).clearAndSetSemantics { }
                )
                BasicOutlinedTextField(
                    value = viewModel.zipCodeText,
                    placeholder = stringResource(R.string.zip_textfield_payment),
                    onValueChange = {
                        if (it.length <= 6) {
                            viewModel.zipCodeText = it
                        }
                        viewModel.checkForm()
                    },
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .focusRequester(focusRequester).semantics {
                            contentDescription = if(viewModel.errorZip)
                                navController.context.getString(R.string.zip_error_payment)
                            else
                                navController.context.getString(R.string.payment_zip_field)
                        },
                    errorField = viewModel.errorZip,
                    messageError = stringResource(R.string.zip_error_payment),
                    keyboardType = KeyboardType.Number,

                    onDone = { focusManager.moveFocus(FocusDirection.Next) },
                    color = EnlaceTheme.colors.yellow
                )
            }
        }
        LoadTextB1(
            text = stringResource(R.string.Card_Number),
            modifier = Modifier
                .padding(top = 16.dp).clearAndSetSemantics { }
        )
        BasicOutlinedTextField(
            value = viewModel.numberCardText,
            placeholder = stringResource(R.string.Card_Format),
            onValueChange = {
                when (viewModel.cardScheme) {
                    CardEnum.AMEX -> {
                        // AMEX input is kept only while it has at most 15 characters. Any other
                        // scheme, including UNKNOWN, allows up to 16. An edit that would go past
                        // the cap is dropped, but checkForm still runs.
                        if (it.length < 16) {
                            viewModel.numberCardText = it
                        }
                    }
                    else -> {
                        if (it.length < 17) {
                            viewModel.numberCardText = it

                        }
                    }
                }

                viewModel.checkForm()

                if(viewModel.errorCard){
                    viewModel.validateFields()
                }
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .focusRequester(focusRequester).semantics {
                    contentDescription = if(viewModel.errorCard)
                        navController.context.getString(R.string.card_error_payment)
                    else
                        navController.context.getString(R.string.payment_card_field)
                },
            errorField = viewModel.errorCard,
            messageError = stringResource(R.string.card_error_payment),
            keyboardType = KeyboardType.Number,
            visualTransformation = object : VisualTransformation {
                override fun filter(text: AnnotatedString): TransformedText {
                    // The formatters get the raw, unformatted digits. The view model only ever
                    // stores digits, and the grouping exists only in the displayed text.
                    val trimmed = text
                    // Detects the scheme from the stored digits on every display pass. The result
                    // is written back to the view model and drives three things: which formatter
                    // runs below, which brand logos are dimmed, and the length cap in
                    // onValueChange.
                    viewModel.cardScheme = identifyCardScheme(viewModel.numberCardText)

                    return when (viewModel.cardScheme) {
                        CardEnum.AMEX -> {
                            formatAmex(trimmed)
                        }
                        else -> {
                            formatOtherCardNumbers(trimmed)
                        }
                    }

                }
            },
            onDone = { focusManager.moveFocus(FocusDirection.Next) },
            color = EnlaceTheme.colors.yellow
        )
        LoadTextB1(
            text = stringResource(R.string.Expiration_Date),
            modifier = Modifier
                .padding(top = 16.dp).clearAndSetSemantics { }
        )
        OutlinedTextfieldIcon(
            value = viewModel.expDateText,
            placeholder = stringResource(R.string.Month_Year),
            onValueChange = {
                if (it.length <= 4) {
                    viewModel.expDateText = it
                }

                viewModel.checkForm()

                if(viewModel.errorDate){
                    viewModel.validateFields()
                }
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .focusRequester(focusRequester).semantics {
                    contentDescription = if(viewModel.errorDate)
                        navController.context.getString(R.string.date_error_payment)
                    else
                        navController.context.getString(R.string.payment_date_field)
                },
            errorField = viewModel.errorDate,
            messageError = stringResource(R.string.date_error_payment),
            icon = IconsApp.Events,
            color = EnlaceTheme.colors.yellow,
            keyboardType = KeyboardType.Number,
            visualTransformation = DateTransformation(),
            onDone = { focusManager.moveFocus(FocusDirection.Next) }
        )
        LoadTextB1(
            text = stringResource(R.string.Security_Code),
            modifier = Modifier
                .padding(top = 16.dp).clearAndSetSemantics { }
        )
        OutlinedTextfieldIcon(
            value = viewModel.securityCodeText,
            placeholder = stringResource(R.string.Enter_CVV),
            onValueChange = {
                if (it.length <= 4) {
                    viewModel.securityCodeText = it
                }

                viewModel.checkForm()

                if(viewModel.errorCCV){
                    viewModel.validateFields()
                }
            },
            modifier = Modifier
                .padding(top = 10.dp)
                .focusRequester(focusRequester).semantics {
                    contentDescription = if(viewModel.errorCCV)
                        navController.context.getString(R.string.PaymentScreen_CVV_error)
                    else
                        navController.context.getString(R.string.payment_cvv_field)
                },
            errorField = viewModel.errorCCV,
            messageError = stringResource(R.string.CVV_error_payment),
            icon = IconsApp.Card,
            color = EnlaceTheme.colors.yellow,
            keyboardType = KeyboardType.Number,
            onDone = {
                if (viewModel.isCR) {
                    focusManager.moveFocus(FocusDirection.Next)
                } else {
                    focusManager.clearFocus()
                }
            }
        )
        if (viewModel.isCR) {
            LoadTextB1(
                text = stringResource(R.string.document_label_payment),
                modifier = Modifier
                    .padding(top = 16.dp).clearAndSetSemantics { }
            )
            BasicOutlinedTextField(
                value = viewModel.documentText,
                placeholder = stringResource(R.string.document_textfield_payment),
                onValueChange = {
                    if (it.length <= 10) {
                        viewModel.documentText = it
                    }
                    viewModel.checkForm()
                    if(viewModel.errorDocument){
                        viewModel.validateFields()
                    }
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focusRequester).semantics {
                        contentDescription = if(viewModel.errorDocument)
                            navController.context.getString(R.string.document_error_payment)
                        else
                            navController.context.getString(R.string.payment_cc_field)
                    },
                errorField = viewModel.errorDocument,
                messageError = stringResource(R.string.document_error_payment),
                keyboardType = KeyboardType.Number,
                onDone = { focusManager.clearFocus() },
                color = EnlaceTheme.colors.yellow
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = 16.dp),
            color = EnlaceTheme.colors.yellow,
            thickness = 2.dp
        )
        // The visible text and the spoken description come from two separate strings.
        LoadTextB2(
            text = stringResource(R.string.primaryPayment),
            modifier = Modifier
                .padding(top = 16.dp).clearAndSetSemantics {
                    contentDescription = navController.context.getString(R.string.PaymentScreen_primaryPayment_label)
                }
        )
        LoadAnimatedButton(
            text = stringResource(R.string.confirm_Button),
            modifier = Modifier
                .padding(top = 28.dp, bottom = 50.dp)
                .align(Alignment.CenterHorizontally),
            onClick = { viewModel.sendForm() },
            enabled = viewModel.enabledButton,
            isLoading = viewModel.buttonLoading,
            color = EnlaceTheme.colors.yellow,
            text1 = stringResource(R.string.payment_confirm_button),
            text2 = stringResource(R.string.payment_confirm_disabledbutton)
        )
    }
    // While the amount is flagged as invalid, focus is pushed back to the amount field.
    // focusRequesterMayor is attached to that field only.
    if (viewModel.errorAmount) {
        focusRequesterMayor.requestFocus()
    }
    if (viewModel.successPayment) {
        // Keyed on Unit, so it runs once for as long as successPayment stays true. If the flag
        // drops and rises again, the effect leaves composition and re-enters, and it runs again.
        LaunchedEffect(Unit) {
            navController.navigate(HomeScreen.instance.route) {
                // Pops the whole graph, including its root, so Back from the home screen can never
                // return to a submitted payment form.
                popUpTo(navController.graph.id) { inclusive = true }
            }
            // The success indicator is raised after the navigate call, so it is shown over the
            // home screen rather than this form.
            showMessage(IndicatorSuccessEnum.DigitalMissionary)
        }
    }
}
