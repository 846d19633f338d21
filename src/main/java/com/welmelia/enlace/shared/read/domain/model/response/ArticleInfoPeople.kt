package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

/**
 * The person behind an article: name, photo and whether their page is published.
 */
@Serializable
data class ArticleInfoPeople(
    val fullName: String? = null,
    val faceImageUrl: String? = null,
    val published: Boolean? = null,
)
