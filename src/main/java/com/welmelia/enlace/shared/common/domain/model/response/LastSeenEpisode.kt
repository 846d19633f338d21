/*
 * Serializable record of one episode; each of its four fields may be null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class LastSeenEpisode(
    val videoId: String?,
    val episode: String?,
    val season: String?,
    val title: String?
)
