/*
 * Builds the accessibility description for the plan area from string resources, fetched through
 * the NavController's context. Missionary subscribers hear a sentence holding their next payment
 * date, and every other user hears a prompt to switch plans.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController

import com.welmelia.enlace.R

internal class MissionarySemanticsDescription(
    private val viewModel: SubscriptionViewModel,
    private val navController: NavController
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.contentDescription = if (viewModel.isMissionary) {
            // The date is inserted in whatever form data holds, which is the long form once
            // loadData has reformatted it.
            navController.context.getString(R.string.Subscription_Accessibility_NextPayment, viewModel.data?.nextPaymentDate ?: "")
        } else {
            navController.context.getString(R.string.Subscription_Accessibility_SwitchPlans)
        }
    }
}
