/*
 * Collects an interaction flow into a snapshot state list of active presses. Each Press is added
 * on arrival and removed again when its Release or Cancel arrives. Readers of the list see it
 * change and recompose, and any other interaction is skipped.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// ----------------------------------------------------------------------------
// ActionLikeOldInteractionCollector
// ----------------------------------------------------------------------------

class ActionLikeOldInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Removal looks up the referenced Press object, so each end event clears only the press it
        // belongs to.
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
        }
    }
}
