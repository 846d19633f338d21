/*
 * A topic's id, name and value; all nullable, defaulting null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val id: String? = null,
    val name: String? = null,
    val value: String? = null,
)
