/*
 * Outcomes a Result can carry: Ok, Error, or a specific account-call failure.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ResultEnum {
    Ok,
    UserNotFound,
    PasswordIncorrect,
    UserNeedsMigrate,
    UserAlreadyExists,
    InvalidEmail,
    Error
}
