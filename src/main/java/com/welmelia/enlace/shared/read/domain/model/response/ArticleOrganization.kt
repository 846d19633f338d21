/*
 * Serializable pair of required id and name strings, with no defaults.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticleOrganization(
    val id: String,
    val name: String,
)
