/*
 * Carries a refresh token as a serializable request body with one string field.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(
    val refreshToken: String
)
