package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * One podcast episode; heardPosition is where the user stopped, in seconds.
 */
@Serializable
data class PodcastItem(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val durationSeconds: Int? = null,
    var heardPosition: Int? = null,
)
