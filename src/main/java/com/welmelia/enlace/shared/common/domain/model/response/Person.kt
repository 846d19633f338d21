/*
 * Serializable person entry whose id, full name and image URL each default to null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Person(
    val personId: String? = null,
    val fullName: String? = null,
    val imageUrl: String? = null
)
