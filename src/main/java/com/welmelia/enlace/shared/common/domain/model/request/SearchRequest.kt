/*
 * Serializable search payload; @EncodeDefault writes both optional fields even when they stay
 * null.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class SearchRequest (
    @EncodeDefault
    var searchTerm: String? = null,
    @EncodeDefault
    var type: String? = null
)
