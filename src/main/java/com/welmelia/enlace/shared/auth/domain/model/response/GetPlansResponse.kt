/*
 * Holds one plan's display and payment details, as decoded by kotlinx.serialization.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, and no field has a default, so decoding fails if any key
 * is missing.
 */
@Serializable
data class GetPlansResponse(
    val id: String,
    val plans: String,
    val title: String,
    val price: String,
    val content_1: String,
    val content_2: String,
    val content_3: String,
    val items: List<String>,
    val clarifications: String,
    val goToPay: Boolean,
    val color: String,
    val buttonDescription: String,
)
