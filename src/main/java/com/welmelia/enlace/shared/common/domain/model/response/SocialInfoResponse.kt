/*
 * Serializable like, follow and own-content flags for a content id; only isLike may be omitted,
 * becoming null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SocialInfoResponse(
    val contentId: String,
    val isLike: Boolean? = null,
    val isMyContent: Boolean,
    val isFollow: Boolean
)
