/*
 * Serializable schedule entry whose id, offset, tag and platform are all plain strings.
 */
package com.welmelia.enlace.shared.watch.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Schedule(
    val id: String,
    val offset: String,
    val tag: String,
    val platform: String
)
