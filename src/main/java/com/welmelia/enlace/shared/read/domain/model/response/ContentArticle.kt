/*
 * Serializable record of an article's title, optional date and topic, and its linked organization
 * and people.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

/**
 * Only organization and contentPeople have defaults, so only they may be missing from decoded
 * input.
 */
@Serializable
data class ContentArticle(
    val title: String,
    val publishedDate: String?,
    val topicId: String?,
    val topic: ArticleTopic?,
    val organization: ArticleOrganization? = null,
    val contentPeople: List<ArticlePeople>? = null
)
