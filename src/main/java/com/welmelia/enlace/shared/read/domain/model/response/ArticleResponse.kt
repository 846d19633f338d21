/*
 * Serializable wrapper around one required Article, which has no default value.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleResponse(
    val article: Article,
)
