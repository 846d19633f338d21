/*
 * Holds the decoded audiobook detail payload and builds an uppercase "topic | category" label from
 * its topic and category names.
 */
package com.welmelia.enlace.shared.listen.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.model.Tag
import kotlinx.serialization.Serializable

/**
 * Under default kotlinx decoder settings, every property without a default must be present in the
 * input, even the nullable ones; acquired and isLike are var so they can be changed after
 * decoding.
 */
@Serializable
data class AudioBookViewResponse(
    var acquired: Boolean,
    val backgroundImageWide: Int?,
    val categoryName: String?,
    val contentId: String?,
    val description: String?,
    val expireDate: String? = null,
    val hostsList: List<HostData>?,
    val hostsListString: String?,
    val kitabooISBN: String?,
    val kitabooId: String?,
    val language: String?,
    val myRating: Int?,
    val organization: String?,
    val organizationId: String?,
    val organizationPublished: Boolean?,
    val ppv: List<PpvData>?,
    val published: Boolean?,
    val publishedDate: String?,
    val rating: Double? = null,
    val tags: List<Tag?>?,
    val tagsString: String?,
    val title: String?,
    val topicId: String?,
    val topicName: String?,
    val totalVotes: Int?,
    val type: String?,
    val urlBackgroundImage: String?,
    val validDays: Int? = null,
    var isLike: Boolean? = null,
    val isMyContent: Boolean? = null,
    val isFollow: Boolean? = null,
    val accessCodeEnable: Boolean? = false
)


/**
 * Example: topic "Health" and category "Yoga" give "HEALTH | YOGA ", topic alone gives "HEALTH |",
 * and neither gives "".
 */
fun AudioBookViewResponse.geLabelInfoAudiobook(): String {
    val labelBuilder = StringBuilder()
    if (!topicName.isNullOrEmpty()) {
        labelBuilder.append("$topicName |")
    }
    if (!categoryName.isNullOrEmpty()) {
        // The space goes in only when a topic was added before the category.
        if (labelBuilder.isNotEmpty()) {
            labelBuilder.append(" ")
        }
        labelBuilder.append("$categoryName ")
    }
    /**
     * uppercase() uses the invariant locale, so the result does not depend on the device language.
     */
    return labelBuilder.toString().uppercase()
}
