package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * How far the user listened to an audiobook, percentage from 0 to 100.
 */
@Serializable
data class InfoUserAudioBook(
    val contentId: String,
    var percentage: Float = 0f,
)
