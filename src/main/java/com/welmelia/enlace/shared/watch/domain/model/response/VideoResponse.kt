/*
 * Holds one video's details for the watch feature as a kotlinx.serialization data class: its text,
 * stream url, owning organization, people, program, tags, pay-per-view and advertising data,
 * viewer flags such as liked or acquired, and dates kept as strings.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.Tag
import com.welmelia.enlace.shared.watch.domain.model.Advertising
import com.welmelia.enlace.shared.watch.domain.model.Program
import com.welmelia.enlace.shared.watch.domain.model.Subtitule
import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be absent, but every other field, including the nullable
 * subtitules, must be present or decoding fails. hasIndex is the only var, so it can change after
 * decoding. A missing accessCodeEnable becomes false, not null.
 */
@Serializable
data class VideoResponse(
    val id: String,
    val title: String,
    val description: String,
    val url: String,
    val alternativeUrlActive: Boolean,
    val organization: String? = null,
    val organizationID: String? = null,
    val organizationPublished: Boolean,
    val organizationDonationEnabled: Boolean? = null,
    val subtitules: List<Subtitule>?,
    val people: List<HostData>,
    val hosts: List<HostData>,
    val guests: List<HostData>,
    val program: Program? = null,
    val tags: List<Tag>,
    val ppv: ArrayList<PpvData>,
    val advertising: Advertising? = null,
    val isLike: Boolean,
    val isMyContent: Boolean,
    val isProgramFollow: Boolean,
    val areThereResources: Boolean,
    val publishedDate: String,
    val year: String,
    val duration: String,
    val thumbnailUrl: String,
    val backgroundImageUrl: String? = null,
    var hasIndex: Boolean,
    val acquired: Boolean,
    val expireDate: String? = null,
    val validDays: Int? = null,
    val airDate: String? = null,
    val accessCodeEnable: Boolean? = false
)
