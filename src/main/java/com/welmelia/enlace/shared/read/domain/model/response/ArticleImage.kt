/*
 * Article image holding only a url, null when the JSON omits it.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleImage(
    val url: String? = null,
)
