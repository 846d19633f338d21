package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * A person tied to a content (host, author or guest, as role says); isFollowed is set on screen.
 */
@Serializable
data class HostData(
    val fullName: String,
    val id: String,
    val image: String? = null,
    val role: String? = null,
    val order: Int? = null,
    val isPublished: Boolean = false,
    var isFollowed: Boolean = false,
) {
    /**
     * Reads and writes isFollowed. The setter gets its own JVM name because isFollowed already
     * compiles to setFollowed.
     */
    var followed: Boolean
        get() = isFollowed
        @JvmName("setFollowedValue") set(value) { isFollowed = value }
}
