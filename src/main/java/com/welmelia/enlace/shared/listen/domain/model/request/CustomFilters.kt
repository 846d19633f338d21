/*
 * Holds one serializable name and value pair used as an extra filter.
 */
package com.welmelia.enlace.shared.listen.domain.model.request

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so serialized input must supply both.
 */
@Serializable
data class CustomFilters(
    // Filtrado adicional personalizado
    var name: String,
    var value: String
)
