/*
 * Models one search result as a serializable value whose fields are all nullable and default to
 * null, so a payload that omits any key still decodes.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Ppv
import kotlinx.serialization.Serializable

/**
 * Only acquired and daysAcquired are var, so they can be changed in place after decoding; changing
 * any other field means creating a new instance with copy().
 */
@Serializable
data class ResultSearchItem(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val contentType: String? = null,
    val organization: String? = null,
    val ppv: Ppv? = null,
    var acquired: Boolean? = null,
    val publishYear: String? = null,
    val programAcquired: Boolean? = null,
    val seasonAndEpisode: String? = null,
    val duration: String? = null,
    val consumption: Int? = null,
    var daysAcquired: Int? = null,
    val author: String? = null,
    val totalEpisodes: String? = null,
    val totalSeasons: String? = null,
    val articleType: String? = null,
    val category: String? = null,
    val score: String? = null,
    val programName: String? = null,
    val host: String? = null,
    val index: Boolean? = null
)
