/*
 * Holds an authentication outcome: result is required when decoding, while user data (JSON key
 * userInfo), jwtToken and refreshToken default to null and stay mutable.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Result
import com.welmelia.enlace.shared.common.domain.model.UserData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AuthenticateResponse(
    @SerialName("userInfo") var userData: UserData? = null,
    var jwtToken: String? = null,
    var refreshToken: String? = null,
    var result: Result,
)
