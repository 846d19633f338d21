/*
 * Serializable carousel whose JSON "items" array fills contents, while total is read from JSON
 * rather than counted from contents.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Carousel(@SerialName("total") val total: Int, @SerialName("items") val contents: List<Content>) {}
