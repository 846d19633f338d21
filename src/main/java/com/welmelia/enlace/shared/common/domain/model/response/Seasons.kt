/*
 * Serializable season list with its total and active season, every field nullable.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Seasons(
    val seasonActive: Int?,
    val total: Int?,
    val items: List<Season>?
)
