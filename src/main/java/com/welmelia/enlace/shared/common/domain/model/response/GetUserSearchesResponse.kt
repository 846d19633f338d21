/*
 * Serializable record pairing an id with a search term, where either value may be null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetUserSearchesResponse(
    val id: String?,
    val searchTerm: String?
)
