/*
 * Bundles the registration fields for a combined sign-up and authentication request, all as
 * mutable properties.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two subscription fields serialize under capitalized names and, when the caller omits them,
 * default to true and a fixed date string.
 */
@Serializable
data class RegisterAndAuthenticateRequest(
    var email: String,
    var password: String,
    var passwordConfirmation: String,
    var userName: String,
    var gender: String,
    var birthdayDate: String,
    var country: String,
    @SerialName("IsSuscriptionPlanEnable")
    var isSuscriptionPlanEnable: Boolean = true,
    @SerialName("PlanExpireDate")
    var planExpireDate: String = "2019-05-01 00:00:00.0000000",
)
