/*
 * Holds one podcast's view data as a serializable value, including its hosts, episode items,
 * ratings and a follow flag that stays changeable after decoding.
 */
package com.welmelia.enlace.shared.listen.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.PodcastItem
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input takes that default; rating and
 * isFollow are non-null, so they fall back to 0.0 and false.
 */
@Serializable
data class PodcastGetViewResponse(
    val contentId: String? = null,
    val description: String? = null,
    val hostsList: List<HostData>? = null,
    val myRating: Int? = 0,
    val organization: String? = null,
    val organizationId: String? = null,
    val organizationPublished: Boolean? = null,
    val podcastItems: List<PodcastItem>? = null,
    val published: Boolean? = null,
    val publishedDate: String? = null,
    val rating: Double = 0.0,
    val title: String? = null,
    val totalPodcastItems: Int? = null,
    val totalVotes: Int? = null,
    val type: String? = null,
    val urlBackgroundImage: String? = null,
    val urlImage: String? = null,
    var isFollow: Boolean = false,
)
