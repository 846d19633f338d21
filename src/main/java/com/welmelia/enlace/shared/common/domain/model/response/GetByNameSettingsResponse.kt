/*
 * Carries a nullable name and value pair that kotlinx.serialization can encode and decode.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetByNameSettingsResponse(
    val name: String?,
    val value: String?
)
