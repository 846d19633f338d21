/*
 * Holds one program's details, including its organization, hosts, pay-per-view content, seasons
 * and viewing progress, as a single serializable value.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Ppv
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so callers must handle absent data, and imageUrl, seasonEpisodes and
 * acquired are var and can be changed after decoding.
 */
@Serializable
data class ProgramDetail(
    val id: String?,
    var imageUrl: String?,
    val title: String?,
    val description: String?,
    val airDate: String?,
    val like: Boolean?,
    val follow: Boolean?,
    val isThereResources: Boolean?,
    val organization: Organization?,
    val hosts: List<Host>?,
    val contentPpv: Ppv?,
    var seasonEpisodes: SeasonEpisodes?,
    var acquired: Boolean?,
    val daysAcquired: Int?,
    val seasons: Seasons?,
    val episodes: Int?,
    val lastSeenEpisode: LastSeenEpisode?,
)
