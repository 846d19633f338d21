/*
 * Holds the decoded details of one ebook: access and purchase state, publishing and rating data,
 * host, pay-per-view and tag lists, and per-user flags; kotlinx.serialization builds instances,
 * and the class holds no logic.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.Tag
import kotlinx.serialization.Serializable

/**
 * The deprecation makes every use of this type raise a compiler warning.
 */
@Serializable
@Deprecated(
    message = "This fun will be removed",
    replaceWith = ReplaceWith("Content/view")
)
/**
 * Under default Json settings, properties without a default must be present in the input even
 * though they may be null, while defaulted ones may be omitted. isLike is the only mutable
 * property and takes part in equals and hashCode.
 */
data class EbookViewResponse(
    val acquired: Boolean,
    val backgroundImageWide: Int?,
    val categoryName: String?,
    val contentId: String?,
    val description: String?,
    val expireDate: String? = null,
    val hostsList: List<HostData>?,
    val hostsListString: String?,
    val kitabooISBN: String?,
    val kitabooId: String?,
    val language: Languages?,
    val myRating: Int?,
    val organization: String?,
    val organizationId: String?,
    val organizationPublished: Boolean?,
    val ppv: List<PpvData>?,
    val published: Boolean?,
    val publishedDate: String?,
    val rating: Double?,
    val tags: List<Tag?>?,
    val tagsString: String?,
    val title: String?,
    val topicId: String?,
    val topicName: String?,
    val totalVotes: Int?,
    val type: String?,
    val urlBackgroundImage: String?,
    val validDays: Int? = null,
    var isLike: Boolean? = false,
    val isMyContent: Boolean? = false,
    val isFollow: Boolean? = false,
    val accessCodeEnable: Boolean? = false

)
