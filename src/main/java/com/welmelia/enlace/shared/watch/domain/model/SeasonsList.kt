package com.welmelia.enlace.shared.watch.domain.model

import kotlinx.serialization.Serializable

/**
 * A season of a program and how many episodes it has.
 */
@Serializable
data class SeasonsList(
    val seasonNumber: Int,
    val title: String? = null,
    val totalEpisodes: Int? = null,
)
