/*
 * Serializable organization record with nullable fields; an omitted publish decodes as null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Organization(
    val id: String?,
    val name: String?,
    val publish: Boolean? = null,
)
