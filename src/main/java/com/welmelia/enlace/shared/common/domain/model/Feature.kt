/*
 * Pairs a feature name with a boolean status; kotlinx serialization needs both keys when decoding,
 * since neither has a default.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    @SerialName("feature")
    val feature: String,
    @SerialName("status")
    val status: Boolean
)
