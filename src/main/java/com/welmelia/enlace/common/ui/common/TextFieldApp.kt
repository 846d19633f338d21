/*
 * Three Compose input fields share one look: a 1dp rounded border, 38dp high and single-line,
 * filling the width up to 375dp, with white text and a placeholder drawn while the value is empty.
 * The caller owns the text through value and onValueChange, and the fields only draw it and report
 * edits. When errorField is true, the border turns orange and a message appears below. The
 * password variant also keeps its own show-or-hide state, and the icon variant overlays a divider
 * and icon on the right edge.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme

/**
 * Plain single-line field that passes keyboardType and visualTransformation straight through. The
 * keyboard's Done action calls onDone, and the color parameter sets both the normal border color
 * and the cursor color.
 */
@Composable
fun BasicOutlinedTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorField: Boolean = false,
    messageError: String? = stringResource(id = R.string.required_field),
    keyboardType: KeyboardType = KeyboardType.Text,
    onDone: () -> Unit = {},
    color: Color = EnlaceTheme.colors.purpleTwo,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // widthIn comes before fillMaxWidth, so the column fills the available width but stops at
    // 375dp. For example, on the 411dp preview device it comes out 375dp wide.
    Column(
        modifier = modifier
            .widthIn(max = 375.dp)
            .fillMaxWidth()
    ) {
        // Error state wins over the caller's color. With errorField = true the border is orange
        // even if color was passed, and otherwise it is color, which defaults to purpleTwo.
        val borderColor = if (errorField) EnlaceTheme.colors.orange else color
        // The start padding is applied after the border, so the text sits 12dp inside the outline
        // rather than pushing the outline in.
        Row(
            modifier = Modifier
                .background(Color.Transparent)
                .border(
                    border = BorderStroke(1.dp, borderColor),
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(start = 12.dp)
                .height(38.dp)
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {}
                    .background(
                        Color.Transparent, MaterialTheme.shapes.small
                    ),
                readOnly = false,
                textStyle = EnlaceTheme.typography.body2.copy(
                    color = Color.White,
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
                singleLine = true,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(color),
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder is drawn in the same Box before innerTextField, so the
                        // cursor and any typed text appear on top of it. clearAndSetSemantics with
                        // an empty block removes the placeholder's semantics.
                        if (value.isEmpty()) {
                            LoadTextPlaceholderB2(
                                text = placeholder,
                                modifier = Modifier.clearAndSetSemantics {}
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
        // Error text shows only when errorField is true and messageError is neither null nor
        // empty. Passing null or "" keeps the orange border but shows no message.
        if (errorField)
            if (!messageError.isNullOrEmpty()) {
                LoadTextB2(
                    text = messageError,
                    modifier = Modifier
                        .padding(top = 6.dp),
                    textAlign = TextAlign.Start,
                    color = EnlaceTheme.colors.orange
                )
            }
    }
}

/**
 * Preview of the empty field, showing only the placeholder and the default border.
 */
@Preview(device = "spec:shape=Normal,width=411,height=891,unit=dp,dpi=420")
@Composable
private fun BasicOutlinedTextFieldPreview() {
    BasicOutlinedTextField(
        value = "",
        placeholder = "eeo",
        onValueChange = { },
    )
}

/**
 * Password field whose mask the user toggles with an eye button. keyboardType defaults to
 * Password, and navController is used only to get a Context for the button's accessibility label.
 */
@Composable
fun BasicOutlinedPasswordField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorField: Boolean = false,
    messageError: String? = stringResource(id = R.string.required_field),
    keyboardType: KeyboardType = KeyboardType.Password,
    onDone: () -> Unit = {},
    color: Color = EnlaceTheme.colors.purpleTwo,
    navController: NavController = rememberNavController()
) {
    // Visibility starts hidden and is remembered across recompositions, so each field instance
    // toggles independently of the caller's state.
    var passwordVisible by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .widthIn(max = 375.dp)
            .fillMaxWidth()
    ) {
        val borderColor = if (errorField) EnlaceTheme.colors.orange else color
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .border(
                    border = BorderStroke(1.dp, borderColor),
                    shape = RoundedCornerShape(5.dp)
                )
                .height(38.dp)
                .fillMaxWidth()
                .padding(start = 12.dp)
                .semantics(mergeDescendants = true) {}
        ) {
            // Recomputed on every recomposition from passwordVisible, so a toggle switches between
            // masked and plain text at once.
            val visualTransformation = if (passwordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
            // Centered in the Box at full width, with the eye button drawn over its right end.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .semantics(mergeDescendants = true) {}
                    .background(
                        Color.Transparent, MaterialTheme.shapes.small
                    ),
                readOnly = false,
                textStyle = EnlaceTheme.typography.body2.copy(
                    color = Color.White,
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
                singleLine = true,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(color),
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        LoadTextPlaceholderB2(
                            text = placeholder,
                            modifier = Modifier.clearAndSetSemantics { }
                        )
                    }
                    innerTextField()
                }
            )
            // The toggle is wired twice: onClick handles touch, and the semantics onClick handles
            // accessibility actions. The semantics lambda returns true to report the action as
            // handled, and both flip the same remembered flag.
            IconButton(
                onClick = { passwordVisible = !passwordVisible },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .semantics(mergeDescendants = true) {
                        // Reads the label through navController.context, so it comes from the
                        // app's string resources.
                        contentDescription = navController.context.getString(R.string.TextFieldApp_BasicOutlinedPasswordField_IconButton)
                        onClick {
                            passwordVisible = !passwordVisible
                            true
                        }
                    }
            ) {
                // The open eye shows while the text is visible and the closed eye while it is
                // masked.
                val icon =
                    if (passwordVisible) IconsApp.OpenEye else IconsApp.ClosedEye
                // The icon is tinted orange on error and purpleTwo otherwise, independent of the
                // color parameter.
                IconEnlace(
                    itemIconApp = icon,
                    fontSize = 17.sp,
                    color = if (errorField) EnlaceTheme.colors.orange else EnlaceTheme.colors.purpleTwo
                )
            }
        }
        // Same rule as the plain field: the message needs both errorField and a non-empty
        // messageError.
        if (errorField)
            if (!messageError.isNullOrEmpty()) {
                LoadTextB2(
                    text = messageError,
                    modifier = Modifier
                        .padding(top = 6.dp),
                    textAlign = TextAlign.Start,
                    color = EnlaceTheme.colors.orange
                )
            }
    }
}

/**
 * Text field with a fixed icon slot on the right, separated by a vertical divider. The icon is for
 * display only and has no click handling.
 */
@Composable
fun OutlinedTextfieldIcon(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorField: Boolean = false,
    messageError: String? = stringResource(id = R.string.required_field),
    icon: IconsApp,
    color: Color = EnlaceTheme.colors.purpleTwo,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onDone: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .widthIn(max = 375.dp)
            .fillMaxWidth()
    ) {
        val borderColor = if (errorField) EnlaceTheme.colors.orange else color
        // Unlike the other two fields, this Box adds no merged semantics.
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .border(
                    border = BorderStroke(1.dp, borderColor),
                    shape = RoundedCornerShape(5.dp)
                )
                .height(38.dp)
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {

            // Keyboard options here are built only from keyboardType, so ImeAction.Done is not
            // requested as it is in the other two fields.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .background(
                        Color.Transparent, MaterialTheme.shapes.small
                    ),
                readOnly = false,
                textStyle = EnlaceTheme.typography.body2.copy(
                    color = Color.White,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                keyboardActions = KeyboardActions(onDone = { onDone() }),
                singleLine = true,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(color),
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        // The placeholder is shown only while value is empty and keeps its own
                        // semantics here.
                        LoadTextPlaceholderB2(
                            text = placeholder
                        )
                    }
                    innerTextField()
                }
            )
            // Aligned to CenterEnd of the Box, so the divider and icon overlay the right edge of
            // the text area rather than taking width from it.
            Row(
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // fillMaxHeight makes the 1dp divider span the full 38dp box. It uses borderColor,
                // so it turns orange along with the outline.
                Divider(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxHeight()
                        .width(1.dp),
                    color = borderColor
                )
                // The 40dp width gives the icon a fixed slot, and its tint also follows
                // borderColor.
                IconEnlace(
                    itemIconApp = icon,
                    fontSize = 17.sp,
                    color = borderColor,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(40.dp)
                )
            }
        }
        // The message appears only when errorField is true and messageError is non-empty.
        if (errorField)
            if (!messageError.isNullOrEmpty()) {
                LoadTextB2(
                    text = messageError,
                    modifier = Modifier
                        .padding(top = 6.dp),
                    textAlign = TextAlign.Start,
                    color = EnlaceTheme.colors.orange
                )
            }
    }
}

/**
 * Preview with top padding and the Alert icon, showing the divider and icon slot.
 */
@Preview(device = "spec:shape=Normal,width=411,height=891,unit=dp,dpi=420")
@Composable
private fun OutlineTextfieldIcon() {
    OutlinedTextfieldIcon(
        value = "",
        placeholder = "XXXX-XXXX-XXXX-XXXX",
        onValueChange = { },
        modifier = Modifier.padding(top = 10.dp),
        icon = IconsApp.Alert
    )
}

/**
 * Preview of the empty password field, which starts masked and shows the closed-eye icon.
 */
@Preview(device = "spec:shape=Normal,width=411,height=891,unit=dp,dpi=420")
@Composable
private fun BasicOutlinedPasswordFieldPreview() {
    BasicOutlinedPasswordField(
        value = "",
        placeholder = "eeo",
        onValueChange = { },
    )
}
