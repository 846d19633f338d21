/*
 * Bundles one video's player details as read-only properties that kotlinx.serialization encodes
 * and decodes.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every key, even the nullable ones.
 */
@Serializable
data class VideoPlayerInformation(
    val videoId: String,
    val title: String,
    val link: String,
    val duration: String,
    val totalDuration: Long,
    val isThereResources: Boolean,
    val languages: List<Language>?,
    val consumption: Long?,
    val index: Boolean,
    val image: String
)
