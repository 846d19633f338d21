/*
 * Models one content item decoded with kotlinx.serialization; fields with defaults may be missing
 * from the input and become null.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    @SerialName("contentId") val id: String,
    val imageUrl: String?,
    @SerialName("contentName") val name: String,
    val type: String,
    val acquired: Boolean,
    val daysAcquired: Int? = null,
    val ppv: Ppv? = null,
    val author: String? = null,
    val category: String? = null,
    val consumption: Int? = null
)
