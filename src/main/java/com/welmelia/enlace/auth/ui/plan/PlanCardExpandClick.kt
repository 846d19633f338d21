/*
 * Handles clicks on a plan card's button in two steps. A click on a collapsed card logs an expand
 * event, stores the plan id as the selected item and expands the card. A click on an expanded card
 * logs an acquire event and calls subscribe.
 */
package com.welmelia.enlace.auth.ui.plan

import androidx.compose.runtime.MutableState

import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.model.LogData

internal class PlanCardExpandClick(
    private val expand: MutableState<Boolean>,
    private val viewModel: PlanViewModel,
    private val plan: GetPlansResponse
) : () -> Unit {

    override fun invoke() {
        if (expand.value) {
            // Can subscribe
            viewModel.firebaseService.logEvent(Events.PlanAcquiredEvent, listOf(LogData("IdPlan", plan.id)))
            viewModel.subscribe()
        } else {
            viewModel.firebaseService.logEvent(
                Events.PlanExpandEvent,
                listOf(LogData("IdPlan", plan.id))
            )
            viewModel.itemsSelected = plan.id
            // This branch runs only while expand is false, so the toggle always sets it to true.
            expand.value = !expand.value
        }
    }

}
