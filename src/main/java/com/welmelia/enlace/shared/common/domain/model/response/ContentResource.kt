/*
 * Describes one content resource in a response; only id is required.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

/**
 * When decoding, missing optional fields become null, but a missing id fails.
 */
@Serializable
data class ContentResource (
    val id: String,
    val resourceName: String? = null,
    val resourceType: String? = null,
    val resourceUrl: String? = null,
    val resourceContentType: String? = null,
    val fileType: String? = null,
)
