/*
 * Serializable payload sending an email and password under JSON keys matching the property names.
 */
package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AuthenticateRequest(
    @SerialName("email")
    val email:String,
    @SerialName("password")
    val password:String
) {
}
