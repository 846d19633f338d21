package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Map position of a contact's address.
 */
@Serializable
data class MapAddress(
    val lat: String? = null,
    val lng: String? = null,
)
