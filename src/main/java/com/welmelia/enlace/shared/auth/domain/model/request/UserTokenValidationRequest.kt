/*
 * Carries a nullable recovery token and user id, serialized under the JSON keys token and userId.
 */
package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserTokenValidationRequest(
    @SerialName("token")
    val recoveryToken: String?,
    @SerialName("userId")
    val idUser: String?,
)
