/*
 * Handles a tap on an episode item by logging a MiniDetailFromProgram analytics event tagged with
 * the episode title, then calling goToMiniDetail. As a Function1<Offset, Unit> it fits any tap
 * callback that receives the press offset, which it ignores.
 */
package com.welmelia.enlace.watch.ui.programDetail.components

import androidx.compose.ui.geometry.Offset
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.Episode
import com.welmelia.enlace.shared.common.domain.utilities.Events

internal class EpisodeItemMiniDetailClick(
    private val firebaseService: FirebaseService?,
    private val item: Episode,
    private val goToMiniDetail: () -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        // firebaseService must be set before a tap arrives, because !! throws before
        // goToMiniDetail is reached.
        firebaseService!!.logEvent(
            Events.MiniDetailFromProgram,
            listOf(
                LogData(
                    "content_name",
                    item.title.orEmpty()
                )
            )
        )
        goToMiniDetail()
    }
}
