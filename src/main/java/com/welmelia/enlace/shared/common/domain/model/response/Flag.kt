/*
 * Serializable id and value pair, both nullable and defaulting null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Flag(
    val id: String? = null,
    val value: String? = null,
)
