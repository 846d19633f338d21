/*
 * Serializable episode list with a nullable total and a reassignable items list; nothing checks
 * the two against each other.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SeasonEpisodes(val total: Int?, var items: List<Episode>?)
