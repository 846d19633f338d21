package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so a payload may omit either or send null.
 */
@Serializable
data class UserTokenValidationRequest(
    val token: String?,
    val userId: String?,
)
