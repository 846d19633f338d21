/*
 * Serializable record of an id and a name, both required non-null strings.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleType(
    val id: String,
    val name: String
)
