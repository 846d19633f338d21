/*
 * Kotlinx-serializable payload holding a mutable, nullable email and from-mobile flag.
 */
package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class StartForgotPasswordRequest(
    var email: String?,
    var isFromMobile: Boolean?
)
