/*
 * Paged request for highlighted text, whose userId may be null.
 */
package com.welmelia.enlace.shared.read.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class GetHighlightedTextRequest(
    var userId: String?,
    var rows: Int,
    var page: Int
)
