/*
 * Serializable response pairing an optional total with an optional Person list, each null when
 * absent.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class People(
    val total: Int? = null,
    val items: List<Person>? = null
)
