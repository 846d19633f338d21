/*
 * Holds one catalog content entry as a serializable data class, with mostly nullable fields and
 * many mutable ones.
 */
package com.welmelia.enlace.shared.common.domain.model

import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import kotlinx.serialization.Serializable

/**
 * Under kotlinx serialization, decoding fails unless title, contentId, published, number and
 * acquired are present, because they have no defaults. number must be present even though it may
 * be null. Every other property falls back to its default when missing: null, TypeContent.Other
 * for type, and false for showTagDownload. thumbnailUrl and thumbnailURL are separate properties,
 * each read from its own key.
 */
@Serializable
@Deprecated("This class will be removed")
data class InfoContentCatalog(
    var title: String,
    var urlImage:  String? = null,
    var thumbnailUrl: String? = null,
    var type: TypeContent = TypeContent.Other,
    var contentId: String,
    var published: Boolean,
    var topic: String? = null,
    var hostsList: MutableList<HostData>? = null,
    var duration: String? = null,
    var seasonNumber: Int? = null,
    var number: Int?,
    var episode: Int? = null,
    var acquired: Boolean,
    var expireDate: String? = null,
    var acquisitionDate: String? = null,
    var validDays: Int? = null,
    var pricing: String? = null,
    var ppv: MutableList<PpvData>? = null,
    var airDate: String? = null,
    val topTitle: String? = null,
    val description: String? = null,
    val urlBackgroundImage: String? = null,
    val backgroundImageWide: Long? = null,
    val thumbnailURL: String? = null,
    val publishedDate: String? = null,
    val organizationId: String? = null,
    val organization: String? = null,
    val organizationPublished: Boolean? = null,
    val topicId: String? = null,
    val imageWebUrl: String? = null,
    val imageMobileUrl: String? = null,
    val program: String? = null,
    val programId: String? = null,
    val urlBackgroundImageHorizontal: String? = null,
    var userPercentageEndContent: Float? = null,
    var showTagDownload: Boolean = false
)
