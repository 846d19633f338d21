/*
 * Holds an ebook's id and ISBN as a serializable value pair.
 */
package com.welmelia.enlace.shared.read.domain.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@Serializable
data class KitabooDetail(
    val id: String,
    val isbn: String,
)
