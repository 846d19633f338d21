/*
 * Handles a tap on an episode item by logging a GoContentVideoEvent tagged with the episode title,
 * then calling goToPlayer. As a Function1<Offset, Unit> it plugs into tap callbacks that pass the
 * press offset, which goes unused.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.ui.geometry.Offset
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class EpisodeItemPlayClick(
    private val firebaseService: FirebaseService?,
    private val item: Episode,
    private val goToPlayer: () -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        firebaseService!!.logEvent(
            Events.GoContentVideoEvent,
            listOf(
                LogData(
                    "content_name",
                    item.title.orEmpty()
                )
            )
        )
        // Navigation runs only after logEvent returns, so a failing log call stops the player from
        // opening.
        goToPlayer()
    }
}
