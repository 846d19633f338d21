package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB2

@Composable
fun SuccessCancelScreenBody(
    controller: NavController,
    model: SuccessCancelViewModel? = hiltViewModel()
){
    // Kept outside BaseCancelClip so the scroll position is held across recompositions of the
    // clip.
    val scrollState = rememberScrollState()
    // The model is force-unwrapped here, so a null model throws before anything is drawn, even
    // though the body below treats it as nullable.
    BaseScreen(
        viewModel = model!!,
        navController = controller,
        instance = SuccessCancelScreen.instance,
        onRefresh = {
            model.loadData()
        },
        content = {
            BaseCancelClip(
                icon = IconsApp.CircleChek,
                iconColor = EnlaceTheme.colors.skyBlue,
                title = stringResource(R.string.SuccessCancel_Label_Title),
                scrollState = scrollState,
                content = {
                    SuccessCancelScreenBody(model,controller)
                }
            )
        }
    )
}

/**
 * Overload on parameter order only: this one draws the body, the one above wraps it in BaseScreen
 * and passes itself the same model and controller.
 */
@Composable
fun SuccessCancelScreenBody(model: SuccessCancelViewModel?, controller: NavController){

    // Set to true by both buttons but never read, so it has no effect on what is shown.
    val optionSelected = remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        TextB1(text = stringResource(id = R.string.SuccessCancel_Label_Header))
        TextB2(
            text = stringResource(id = R.string.SuccessCancel_Label_Body),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
        OneColorButton(
            text = stringResource(id = R.string.Accept),
            onClick = {
                optionSelected.value = true
                model?.trackAccept()
                repeat(3){
                    // Accept pops three back-stack entries in one tap, so it returns three screens
                    // back rather than only leaving this one; each pop that finds an empty stack
                    // does nothing.
                    controller.popBackStack()
                }
            },
            modifier = Modifier
                .padding(vertical = 24.dp)
                .width(240.dp),
            colors = ButtonDefaults.buttonColors(EnlaceTheme.colors.neutralSix)
        )
        OneColorButton(
            text = stringResource(id = R.string.SuccessCancel_Button_Config),
            modifier = Modifier
                .width(240.dp),
            onClick = {
                optionSelected.value = true
                configAction(model,controller)
            },
            colors = ButtonDefaults.buttonColors(EnlaceTheme.colors.neutralThree)
        )
    }
}

private fun configAction(model: SuccessCancelViewModel?, controller: NavController){
    model?.trackConfiguration()
    // Configuration pops a single entry, so it lands one screen back, unlike Accept's three.
    controller.popBackStack()
}
