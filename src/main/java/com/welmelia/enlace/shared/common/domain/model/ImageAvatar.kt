package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * The user's profile picture.
 */
@Serializable
data class ImageAvatar(
    val url: String? = null,
)
