/*
 * Semantics callback that sets a fixed accessibility description for the missionary plan, read
 * from string resources through the NavController's context, without looking at any view model
 * state.
 */
package com.welmelia.enlace.auth.ui.subscription

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController

import com.welmelia.enlace.R

internal class PlanMissionarySemantics(
    private val navController: NavController
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.contentDescription = navController.context.getString(R.string.Subscription_Accessibility_PlanMissionary)
    }
}
