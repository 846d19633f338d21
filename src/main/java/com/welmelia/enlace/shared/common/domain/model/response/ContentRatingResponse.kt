/*
 * A content's average rating; both fields default to null when absent.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ContentRatingResponse(
    val contentId: String? = null,
    val ratingAverage: Double? = null,
)
