/*
 * Article category read from JSON; an absent id or name becomes null.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleCategory(
    val id: String? = null,
    val name: String? = null,
)
