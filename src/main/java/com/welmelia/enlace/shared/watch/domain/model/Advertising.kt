/*
 * Serializable advertising record in which only plan is optional, taking null when the field is
 * missing.
 */
package com.welmelia.enlace.shared.watch.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Advertising(
    val id: String,
    val plan: String? = null,
    val client: String,
    val schedule: List<Schedule>,
)
