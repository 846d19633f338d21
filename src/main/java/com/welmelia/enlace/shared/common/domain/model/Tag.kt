/*
 * Serializable id and name pair; both may be absent, defaulting null.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val id: String? = null,
    val name: String? = null,
)
