/*
 * Serializable record of one search hit; every field defaults to null, so absent JSON keys still
 * decode.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class BibleSearchResponse(
    val id: String? = null,
    val orgId: String? = null,
    val bookId: String? = null,
    val bibleId: String? = null,
    val chapterId: String? = null,
    val reference: String? = null,
    val text: String? = null
)
