package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * How far the user read a book, percentage from 0 to 100.
 */
@Serializable
data class InfoUserBook(
    val contentId: String,
    var percentage: Float = 0f,
    val imageUrl: String? = null,
)

/**
 * Part of the book read, 0 to 1.
 */
fun InfoUserBook.getPercentage(): Float = percentage / 100f
