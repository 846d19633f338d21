/*
 * Flips the plan toggle only for non-missionary subscribers, logging the value it held before the
 * flip; missionary subscribers' clicks change nothing.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.compose.runtime.MutableState

internal class SwitchPlanClickAction(
    private val viewModel: SubscriptionViewModel,
    private val isToggle: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!viewModel.isMissionary) {
            viewModel.trackEventSwitch(isToggle.value)
            isToggle.value = !isToggle.value
        }
    }
}
