/*
 * Holds one video's payload as decoded by kotlinx.serialization, carrying its identity, display
 * text, images, viewer flags, related people and pay-per-view purchase state.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Ppv
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.model.response.Organization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults (id, imageUrl, title, description, like, isThereResources, acquired)
 * must appear in the input or decoding fails, while the nullable ones fall back to null when
 * absent; imageURL and imageTitleURL are read from the keys imageUrl and imageTitleUrl.
 */
@Serializable
data class VideoSoaResponse(
    val program: Program? = null,
    val follow: Boolean? = null,
    val seasonAndEpisode: String? = null,
    val id: String,
    @SerialName("imageUrl") val imageURL: String,
    val title: String,
    val description: String,
    val airDate: String? = null,
    val duration: String? = null,
    val consumption: Int? = null,
    @SerialName("imageTitleUrl") val imageTitleURL: String? = null,
    val like: Boolean,
    val isThereResources: Boolean,
    val organization: Organization? = null,
    val hosts: List<Host>? = null,
    val guests: List<Host>? = null,
    val contentPpv: Ppv? = null,
    val acquired: Boolean,
    val daysAcquired: Int? = null,
    val accessCodeEnable: Boolean? = null
)
