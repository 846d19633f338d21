package com.welmelia.enlace.shared.auth.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Result
import kotlinx.serialization.Serializable

/**
 * Response after validating a user token.
 *
 * @property email user email address
 * @property userName user name
 * @property result operation result
 */
@Serializable
data class UserTokenValidationResponse(
    val email: String?,
    val userName: String?,
    val result: Result?
)
