package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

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
fun CancelSubscriptionScreenBody(
    controller: NavController,
    viewModel: CancelSubscriptionViewModel? = hiltViewModel()
) {
    // The default comes from hiltViewModel, so it is non-null unless a caller passes null
    // explicitly, which makes this assertion throw.
    BaseScreen(
        viewModel = viewModel!!,
        controller = controller,
        screen = CancelSubscriptionScreen.instance,
        data = {
            viewModel.loadData()
        }
    ){
        BaseCancelClip(
            IconsApp.Alert,
            EnlaceTheme.colors.orange,
            stringResource(R.string.CancelSubscription_Label_CancelTitle),
            rememberScrollState()
        ){
            // The same viewModel instance is passed down, so the button handlers and loadData act
            // on one object.
            CancelSubscriptionBody(controller,viewModel)
        }
    }
}
@Composable
fun CancelSubscriptionBody(controller: NavController, viewModel: CancelSubscriptionViewModel?) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        TextB1(stringResource(R.string.CancelSubscription_Label_Header))
        TextB2(
            text = stringResource(R.string.CancelSubscription_Label_Body),
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            textAlign = TextAlign.Center
        )
        // Keeping the plan only closes the sheet. This button records trackCancel while the cancel
        // button records trackContinue, so the event names are the reverse of the button labels.
        OneColorButton(
            text = stringResource(id = R.string.CancelSubscription_Button_ContinuePlan),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = EnlaceTheme.colors.neutralSix
            ),
            onClick = {
                viewModel?.trackCancel()
                controller.popBackStack()
            },
            modifier = Modifier
                .padding(bottom = 24.dp)
                .width(240.dp),
            contentDescription = stringResource(id = R.string.CancelSubscription_Accessibility_ContinuePlan),
        )
        // Cancelling pops this sheet before navigating, so the reason screen replaces it rather
        // than stacking on top; reversing the order would pop the reason screen instead. It
        // records trackContinue, the inverse of the button above.
        OneColorButton(
            text = stringResource(id = R.string.CancelSubscription_Button_Cancel),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = EnlaceTheme.colors.neutralThree
            ),
            onClick = {
                viewModel?.trackContinue()
                controller.popBackStack()
                controller.navigate(CancelSubscriptionReasonScreen.instance.route)
            },
            modifier = Modifier.width(240.dp),
            contentDescription = stringResource(id = R.string.CancelSubscription_Accessibility_CancelPlan),
            )
    }
}
