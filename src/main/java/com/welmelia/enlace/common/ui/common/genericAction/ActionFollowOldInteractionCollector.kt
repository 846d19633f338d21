/*
 * Keeps a snapshot list of presses that are still held: each Press is added, and a Release or
 * Cancel removes the Press it ends. Other interaction types are ignored. Because the list is
 * snapshot state, composables that read it recompose when it changes.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// ----------------------------------------------------------------------------
// ActionFollowOldInteractionCollector
// ----------------------------------------------------------------------------
class ActionFollowOldInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Release and Cancel carry their original Press, so removal matches the stored entry;
        // removing a press that is not in the list leaves the list unchanged.
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
        }
    }
}
