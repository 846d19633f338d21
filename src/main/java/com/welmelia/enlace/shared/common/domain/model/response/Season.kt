/*
 * Serializable pair of an integer id and a text value, both nullable.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Season(
    val id: Int?,
    val value: String?
)
