/*
 * Serializable record of language, version, book and chapter; every field is nullable, and chapter
 * is kept as text.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class BibleLastReadResponse(
    val language: String?,
    val version: String?,
    val book: String?,
    val chapter: String?
)
