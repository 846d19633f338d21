/*
 * Builds an error screen: an orange alert icon and title, then header and body text, an Accept
 * button that leaves the screen, and a footer link that opens a support email.
 * ErrorCancelScreenBody passes the view model, the nav controller and a remembered scroll state to
 * BaseScreen and BaseCancelClip. The clip's content slot holds ErrorCancelBody. The view model's
 * loadData goes to BaseScreen as a lambda. ErrorCancelBody reads no view model state; it uses the
 * controller only to navigate and to get a context.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.LabelTextHL2
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.utilities.ui.sendEmailApp

@Composable
fun ErrorCancelScreenBody(controller: NavController, model: ErrorCancelViewModel = hiltViewModel()) {
    // The scroll state is remembered across recompositions, so the offset passed to BaseCancelClip
    // survives them.
    val scroll = rememberScrollState()
    // loadData is wrapped in a lambda and not called here, so BaseScreen decides when it runs.
    BaseScreen(model, controller, ErrorCancelScreen.instance, { model.loadData() }) {
        BaseCancelClip(
            icon = IconsApp.Alert,
            iconColor = EnlaceTheme.colors.orange,
            title = stringResource(R.string.ErrorCancel_Label_Error),
            scrollState = scroll
        ) {
            ErrorCancelBody(controller)
        }
    }
}

@Composable
fun ErrorCancelBody(controller: NavController) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        TextB1(stringResource(R.string.ErrorCancel_Label_Header))
        TextB2(stringResource(R.string.ErrorCancel_Label_Body), modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
        OneColorButton(
            text = stringResource(R.string.Accept),
            onClick = {controller.popBackStack()},
            modifier = Modifier.padding(vertical = 40.dp).width(206.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = EnlaceTheme.colors.neutralSix
            )
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            TextB3(stringResource(R.string.ErrorCancel_Label_Footer))
            LabelTextHL2(stringResource(R.string.link_support_ModalDisableAccount),
                modifier = Modifier.clickable {
                    // Strings come from controller.context rather than stringResource because this
                    // runs in a click callback, outside composition. The subject line is formatted
                    // with BuildConfig.VERSION_NAME.
                    sendEmailApp(
                        controller.context,
                        controller.context.getString(R.string.Support_Email),
                        controller.context.getString(R.string.Support_Label_SubjectSupport, BuildConfig.VERSION_NAME))
                })
        }
    }
}
