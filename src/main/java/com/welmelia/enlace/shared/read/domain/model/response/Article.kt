/*
 * Serializable article model pairing an id, HTML text and content; its type, category and image
 * are nullable and may be absent.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Article(
    val id: String,
    val htmlText: String,
    val content: ContentArticle,
    val articleType: ArticleType?,
    val articleCategory: ArticleCategory?,
    val image: ArticleImage?
)
