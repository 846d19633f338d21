/*
 * Pairs a user id and video id with two Double second counts, serializable through
 * kotlinx.serialization.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class UserViewsResponseData (
    val userId: String,
    val videoId: String,
    val secondEnd: Double,
    val totalSeconds: Double,
)
