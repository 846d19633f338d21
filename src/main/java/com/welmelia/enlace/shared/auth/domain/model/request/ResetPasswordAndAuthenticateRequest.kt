/*
 * Serializable payload carrying a recovery token, new password, its confirmation and a user id.
 */
package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName renames keys on the wire, e.g. recoveryToken becomes mailingUserToken; every field
 * may be null.
 */
@Serializable
data class ResetPasswordAndAuthenticateRequest(
    @SerialName("mailingUserToken")
    val recoveryToken:String?,
    @SerialName("password")
    val newPassword:String?,
    @SerialName("passwordConfirmation")
    val newPasswordConfirmation:String?,
    @SerialName("userId")
    val idUser:String?
)
