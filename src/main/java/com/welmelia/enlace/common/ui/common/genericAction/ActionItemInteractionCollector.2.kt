/*
 * Tracks the presses still in progress for a component by collecting its interaction flow into a
 * shared snapshot list, so Compose readers of that list recompose as presses start and end.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

internal class ActionItemInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {

    override suspend fun emit(interaction: Interaction) {
        // Non-press interactions are ignored.
        when (interaction) {
            is PressInteraction.Press -> interactions.add(interaction)
            is PressInteraction.Release -> interactions.remove(interaction.press)
            is PressInteraction.Cancel -> interactions.remove(interaction.press)
        }
    }
}
