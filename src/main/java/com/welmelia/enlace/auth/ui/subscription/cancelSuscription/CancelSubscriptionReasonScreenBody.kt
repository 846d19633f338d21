/*
 * Shows the reasons for cancelling a subscription inside the shared cancel clip: one radio row per
 * entry of viewModel.reasons, a text field when the chosen reason has id 5, and two buttons.
 * Picking a reason or typing calls validateForm(), and the cancel button acts only while
 * isEnableContinue is true. After cancelSubscription(), the LaunchedEffect reacts once stateCancel
 * is no longer Idle and swaps this sheet for the success or error screen. The keep-plan button
 * only records trackCancel() and closes the sheet.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.base.BaseScreen
import com.welmelia.enlace.common.ui.common.BasicOutlinedTextField
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.ui.common.TextB2

@Composable
fun CancelSubscriptionReasonScreenBody(
    controller: NavController,
    viewModel: CancelSubscriptionReasonViewModel = hiltViewModel()
) {
    // Success and error each replace this sheet with their own, as the cancel sheet gives way to
    // this one, so leaving theirs never comes back here to open them again.
    LaunchedEffect(viewModel.stateCancel) {
        // The effect also runs on the first composition, while stateCancel is still Idle;
        // returning here keeps that run from popping the sheet.
        if (viewModel.stateCancel == SubscriptionViewState.Idle) return@LaunchedEffect
        // Pops this sheet before navigating, so the result screen takes its place on the back
        // stack instead of being pushed above it.
        controller.popBackStack()
        when (viewModel.stateCancel) {
            SubscriptionViewState.Success -> controller.navigate(SuccessCancelScreen.instance.route)
            SubscriptionViewState.Error -> controller.navigate(ErrorCancelScreen.instance.route)
            // Idle has already returned early, so this branch does nothing.
            SubscriptionViewState.Idle -> Unit
        }
    }
    // BaseScreen receives the view model and uses loadData() as its load step; the cancel clip
    // below is its content.
    BaseScreen(
        viewModel = viewModel,
        navController = controller,
        appScreen = CancelSubscriptionReasonScreen.instance,
        load = { viewModel.loadData() }
    ) {
        // The alert icon, orange colour and cancel title frame the reason list, which scrolls with
        // a scroll state remembered here.
        BaseCancelClip(
            IconsApp.Alert,
            EnlaceTheme.colors.orange,
            stringResource(R.string.CancelSubscription_Label_CancelTitle),
            rememberScrollState()
        ) {
            CancelSubscriptionReasonBody(controller, viewModel)
        }
    }
}

@Composable
fun CancelSubscriptionReasonBody(controller: NavController, viewModel: CancelSubscriptionReasonViewModel) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The whole row is the touch target. It counts as selected when its option equals
        // viewModel.reason, and tapping it stores the option and revalidates.
        viewModel.reasons.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = viewModel.reason == option, onClick = {
                        viewModel.reason = option
                        viewModel.validateForm()
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so a tap is handled only once, by the row's selectable modifier.
                RadioButton(selected = viewModel.reason == option, onClick = null)
                TextB2(text = option.name, modifier = Modifier.padding(start = 8.dp))
            }
        }
        // Option 5 is the free-text reason
        if (viewModel.reason?.id == 5) {
            // Typing stores the text in reasonText and revalidates on each change. Choosing
            // another reason hides the field but does not clear reasonText.
            BasicOutlinedTextField(
                value = viewModel.reasonText,
                placeholder = stringResource(R.string.CancelSubscriptionReason_Label_OtherReason),
                onValueChange = {
                    viewModel.reasonText = it
                    viewModel.validateForm()
                },
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        // Keeps the plan: it records the event and closes the sheet without calling any
        // cancellation.
        OneColorButton(
            text = stringResource(id = R.string.CancelSubscription_Button_ContinuePlan),
            colors = ButtonDefaults.buttonColors(backgroundColor = EnlaceTheme.colors.neutralSix),
            onClick = {
                viewModel.trackCancel()
                controller.popBackStack()
            },
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .width(240.dp),
            contentDescription = stringResource(id = R.string.CancelSubscription_Accessibility_ContinuePlan),
        )
        OneColorButton(
            text = stringResource(id = R.string.CancelSubscription_Button_Cancel),
            colors = ButtonDefaults.buttonColors(backgroundColor = EnlaceTheme.colors.neutralThree),
            onClick = {
                if (viewModel.isEnableContinue) {
                    // While isEnableContinue is false, the tap does nothing even though the button
                    // is still shown. When it is true, the event is tracked before
                    // cancelSubscription(), and the navigation that follows comes from the
                    // LaunchedEffect, not from this handler.
                    viewModel.trackContinue()
                    viewModel.cancelSubscription()
                }
            },
            modifier = Modifier.width(240.dp),
            contentDescription = stringResource(id = R.string.CancelSubscription_Accessibility_CancelPlan),
        )
    }
}
