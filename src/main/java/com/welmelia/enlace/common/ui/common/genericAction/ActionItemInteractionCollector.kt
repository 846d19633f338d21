/*
 * Mirrors press interactions into a shared snapshot list. A Press is appended and stays there
 * until a Release or Cancel for that same press removes it, so the list holds exactly the presses
 * still in progress. Hover, focus and drag interactions are ignored.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// ----------------------------------------------------------------------------
// ActionItemInteractionCollector
// ----------------------------------------------------------------------------

class ActionItemInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // A Release or Cancel whose press was never added simply removes nothing.
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
        }
    }
}
