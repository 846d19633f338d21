package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector para las interacciones según estado de presión.
 *
 * @property interactions Snapshot de interacciones.
 */
internal class ActionFollowInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {

    /**
     * Actualiza la lista de interacciones según la acción detectada.
     *
     * @param interaction Interacción detectada.
     */
    override suspend fun emit(interaction: Interaction) {
        // The list holds only presses still in progress: a press is added, then removed by its own
        // Release or Cancel, so an empty list means nothing is pressed. Other interaction kinds
        // are ignored.
        when (interaction) {
            is PressInteraction.Press -> interactions.add(interaction)
            is PressInteraction.Release -> interactions.remove(interaction.press)
            is PressInteraction.Cancel -> interactions.remove(interaction.press)
        }
    }
}
