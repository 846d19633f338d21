/*
 * One found image: its name and url, each nullable, default null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ResultSearchImages(
    val name: String? = null,
    val url: String? = null,
)
