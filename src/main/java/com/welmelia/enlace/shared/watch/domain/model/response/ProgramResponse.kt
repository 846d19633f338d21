/*
 * Holds one program record as decoded by kotlinx.serialization: text, images, publishing state,
 * organization, hosts, seasons, tags, pay-per-view entries, and the viewer's rating and
 * acquisition state; it has no behavior beyond what data classes generate.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.Tag
import com.welmelia.enlace.shared.watch.domain.model.SeasonsList
import kotlinx.serialization.Serializable

/**
 * Properties with a default may be missing from the input and take that default, while the others
 * must be present. Only acquired is a var, so it alone can change after decoding.
 */
@Serializable
data class ProgramResponse(
    val id: String,
    val title: String,
    val description: String,
    val urlImage: String? = null,
    val urlBackgroundImage: String,
    val backgroundImageWide: Long,
    val contentId: String,
    val publishedDate: String,
    val published: Boolean,
    val organizationId: String? = null,
    val organization: String? = null,
    val organizationPublished: Boolean,
    val hostsList: List<HostData>? = null,
    val seasonsList: List<SeasonsList>,
    val tags: List<Tag>,
    val topicId: String? = null,
    val topicName: String? = null,
    val ppv: List<PpvData>? = null,
    val latestSeasonNumber: Int,
    val lastSeenEpisode: String?,
    val myRating: Long,
    val rating: Double,
    val totalVotes: Long,
    var acquired: Boolean,
    val expireDate: String? = null,
    val validDays: Long? = null,
)
