package com.welmelia.enlace.common.ui.common.program

import androidx.compose.ui.geometry.Offset
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.utilities.Events

/**
 * Episode tap handler that logs a content-video analytics event and then opens the player.
 */
internal class EpisodeItemPlayClick(
    private val firebaseService: FirebaseService?,
    private val item: Episode,
    private val goToPlayer: () -> Unit,
) : (Offset) -> Unit {
    /**
     * The tap position is not used.
     */
    override fun invoke(_offset: Offset) {
        // content_name is the episode title, or empty when the title is null; !! needs
        // firebaseService to be non-null, and the event is logged before goToPlayer runs.
        firebaseService!!.logEvent(Events.GoContentVideoEvent, listOf(LogData("content_name", item.title ?: "")))
        goToPlayer()
    }
}
