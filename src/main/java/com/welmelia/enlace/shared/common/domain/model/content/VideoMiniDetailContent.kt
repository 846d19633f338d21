/*
 * Wraps a possibly null video response as VideoContent, building its Content with fallbacks so a
 * null response still gives an item: an empty id and title, and acquired false unless it is
 * exactly true.
 */
package com.welmelia.enlace.shared.common.domain.model.content

import com.welmelia.enlace.shared.common.domain.model.Content
import com.welmelia.enlace.shared.watch.domain.model.response.VideoSoaResponse

class VideoMiniDetailContent(data: VideoSoaResponse?) : VideoContent(
    Content(
        data?.id ?: "",
        data?.imageURL,
        data?.title ?: "",
        "video",
        data?.acquired == true,
        data?.daysAcquired,
        data?.contentPpv,
        "",
        "",
        data?.consumption
    ),
    true,
    false
) {
    /**
     * The season-and-episode text serves as the description, or an empty string when it is null.
     */
    override var description: String = data?.seasonAndEpisode ?: ""
    override var openPlayer: Boolean = true
    override var showTagDescription: Boolean = true
}
