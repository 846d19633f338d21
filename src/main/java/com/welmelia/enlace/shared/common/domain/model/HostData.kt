package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * A person tied to a content (host, author or guest, as role says); followed is set on screen.
 */
@Serializable
data class HostData(
    val fullName: String,
    val id: String,
    val image: String? = null,
    val role: String? = null,
    val order: Int? = null,
    val isPublished: Boolean? = null,
    var followed: Boolean = false,
)
