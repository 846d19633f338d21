/*
 * Sets the accessibility description of a plan card's more-info button. The text comes from a
 * string resource loaded through the NavController's context.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController

import com.welmelia.enlace.R
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse

private class PlanCardMoreInfoDescription(
    private val navController: NavController,
    private val plan: GetPlansResponse
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The plan title is passed as the format argument that fills the resource's placeholder.
        val description = navController.context
            .getString(R.string.PlanScreen_Button_moreInfo, plan.title)
        semantics.contentDescription = description
    }
    
}
