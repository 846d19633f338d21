/*
 * Serializable language entry whose URL property maps to the JSON key languageUrl; both fields are
 * required.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Language(
    val language: String,
    @SerialName("languageUrl")
    val languageURL: String
)
