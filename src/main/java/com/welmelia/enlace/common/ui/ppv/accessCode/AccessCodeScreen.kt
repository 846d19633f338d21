/*
 * A form panel collects a numeric access code and hands it to the caller. AccessCodeApp keeps the
 * typed text and the send button's enabled flag in remembered local state, while the caller
 * supplies the loading and error flags. Outer margins and inner paddings are chosen from the
 * window width class. Every edit calls onTextChanged, the send button passes the stored text to
 * sendCode, and the cancel button calls onCancel. A preview renders the panel inside EnlaceTheme
 * with a solid magenta brush as the gradient.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.BasicOutlinedTextField
import com.welmelia.enlace.common.ui.common.LoadAnimatedButton
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextH3
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.utilities.ui.WindowInfo.WindowType
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * Takes its loading and error flags from the caller and owns only the input text and the
 * button-enabled flag, so the caller resets isError, typically from onTextChanged.
 */
@Composable
fun AccessCodeApp(
    gradient: Brush,
    isLoading: Boolean,
    isError: Boolean,
    sendCode: (String) -> Unit,
    onCancel: () -> Unit,
    onTextChanged: () -> Unit,
    ) {

    val focusManager = LocalFocusManager.current
    // remember keeps the text across recompositions but not across a configuration change, because
    // it is not rememberSaveable.
    val text = remember { mutableStateOf(value = "") }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val windowSize = rememberWindowInfo()
    // Kept apart from text and recomputed from the incoming value on each change, so it reflects
    // the latest keystroke.
    val isButtonEnabled = remember {
        mutableStateOf(false)
    }

    // Outer horizontal margin on each side, scaled to the screen width: 600dp in Medium gives
    // 75dp, and 800dp in Expanded gives 160dp; Compact spans the full width.
    val margenPadding = when (windowSize.screenWidthInfo) {
        WindowType.Compact -> {
            0.dp
        }

        WindowType.Medium -> {
            screenWidth/8
        }

        WindowType.Expanded -> {
            screenWidth/5
        }
    }
    // A fixed inset applied inside the outer margin, so the rounded card narrows further on wider
    // windows.
    val internalPadding = when (windowSize.screenWidthInfo) {
        WindowType.Compact -> {
            0.dp
        }

        WindowType.Medium -> {
            25.dp
        }

        WindowType.Expanded -> {
            50.dp
        }
    }
    // Padding between the card's edge and its content. It stacks with the two paddings above, so
    // the Expanded content is inset by screenWidth/5 + 50dp + 100dp on each side.
    val internalDetailPadding = when (windowSize.screenWidthInfo) {
        WindowType.Compact -> {
            24.dp
        }

        WindowType.Medium -> {
            50.dp
        }

        WindowType.Expanded -> {
            100.dp
        }
    }


    // The height grows by 26dp when isError is true, from 324dp to 350dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if(isError)350.dp else 324.dp)
            .padding(
                horizontal = margenPadding,
                vertical = 0.dp
            )
    ) {
        // clip comes before background so the fill follows the shape. Only the top corners are
        // rounded, which gives the card the look of a sheet rising from the bottom.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(
                    horizontal = internalPadding,
                    vertical = 0.dp
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(EnlaceTheme.colors.neutralTwo)
        ) {
            // The vertical padding is 40dp, so the title, divider, body, field and buttons must
            // fit in the remaining height of 244dp, or 270dp when isError is true.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = internalDetailPadding,
                        vertical = 40.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LoadTextH3(
                    text = stringResource(R.string.title_accessCode),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center
                )
                // A 2dp Spacer serves as a divider under the title, painted with the caller's
                // gradient brush.
                Spacer(
                    modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .align(Alignment.CenterHorizontally)
                        .background(
                            gradient
                        )
                )
                // The 24dp padding on every side sets the gap between the divider, this text and
                // the field.
                LoadTextB2(
                    text = stringResource(R.string.body_accessCode),
                    modifier = Modifier.padding(24.dp),
                    textAlign = TextAlign.Center
                )
                // Text Field
                BasicOutlinedTextField(
                    value = text.value,
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable {  },
                    placeholder = stringResource(R.string.placeholder_accessCode),
                    errorField = isError,
                    keyboardType = KeyboardType.Number,
                    color = if(isButtonEnabled.value) EnlaceTheme.colors.purpleOne else EnlaceTheme.colors.neutralFour,
                    messageError = stringResource(R.string.error_accessCode),
                    onValueChange = {
                        if(it.length < 7) {
                            // Only values shorter than seven characters are stored, so the field
                            // holds at most six. A seventh keystroke leaves the shown text
                            // unchanged. Non-digit characters are still stored, but they keep the
                            // button disabled.
                            text.value = it
                        }
                        isButtonEnabled.value = it.length >= 6 && it.all { char -> char.isDigit() }
                        onTextChanged()
                    },
                    onDone = {
                        focusManager.clearFocus()
                    }
                )
                // Lays out the cancel and send buttons side by side with a 24dp gap between them.
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The cancel button takes about 47% of the row width, and the send button is
                    // measured in the space left after it and the gap.
                    OneColorButton(
                        text = stringResource(R.string.cancel_accessCode),
                        onClick = {
                            onCancel()
                        },
                        modifier = Modifier
                            .fillMaxWidth(.47f)
                            .align(Alignment.CenterVertically),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = EnlaceTheme.colors.neutralSix,
                        ),
                        contentDescription = stringResource(R.string.AccessCode_Accessibility_Button_Cancel)
                    )
                    // Sends text.value, the stored value of at most six characters. The button
                    // stays disabled until the latest input is six or more characters, all digits.
                    // isLoading comes from the caller, which must clear it when the request ends.
                    LoadAnimatedButton(
                        text = stringResource(R.string.button_send_data),
                        modifier = Modifier,
                        onClick = {
                            sendCode(text.value)
                        },
                        enabled = isButtonEnabled.value,
                        isLoading = isLoading,
                        contentDescription = stringResource(R.string.AccessCode_Accessibility_Button_Send)
                    )
                }
            }
        }
    }
}

/**
 * Renders the panel in its idle state, with no error, no loading and no-op callbacks.
 */
@Preview
@Composable
private fun PreviewAccessCodeApp() {
    // EnlaceTheme must wrap the panel because the panel reads its colors from EnlaceTheme.colors.
    EnlaceTheme {
        AccessCodeApp(
            gradient = SolidColor(Color.Magenta),
            isLoading = false,
            isError = false,
            sendCode = {},
            onCancel = {},
            onTextChanged = {},
        )
    }
}
