/*
 * Holds a program's id, title and publish flag as a kotlinx-serializable value.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Program (
    val id: String,
    val title: String,
    val publish: Boolean,
)
