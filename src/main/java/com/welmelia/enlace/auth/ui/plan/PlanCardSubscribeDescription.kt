/*
 * Sets the accessibility description of a plan card's action button. The wording depends on
 * whether the plan has a price.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse

private class PlanCardSubscribeDescription(
    private val plan: GetPlansResponse,
    private val navController: NavController
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A non-empty price selects the subscribe label, and an empty price string selects the
        // sign-in label.
        val description =
            if (plan.price.isNotEmpty()) navController.context.getString(R.string.PlanScreen_Button_subscribe)
            else navController.context.getString(R.string.PlanScreen_Button_signIn)
        semantics.contentDescription = description
    }

}
