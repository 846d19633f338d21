/*
 * Serializable request body with three mutable string fields: the book user, the device identifier
 * and the device type.
 */
package com.welmelia.enlace.shared.read.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class GetSessionTokenRequest(
    var bookUserId: String,
    var deviceID: String,
    var deviceType: String
)
