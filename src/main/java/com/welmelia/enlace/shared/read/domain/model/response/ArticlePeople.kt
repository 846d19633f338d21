/*
 * Serializable entry whose person id and nested ArticleInfoPeople are both nullable.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ArticlePeople(
    val personId: String?,
    val person: ArticleInfoPeople?,
)
