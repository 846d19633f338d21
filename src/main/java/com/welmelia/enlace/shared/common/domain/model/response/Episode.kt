package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

/**
 * One episode of a program season; consumption is the watched percentage.
 */
@Serializable
data class Episode(
    val id: String? = null,
    val name: String? = null,
    val videoId: String? = null,
    val title: String? = null,
    val fullTitle: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    var consumption: String? = null,
)
