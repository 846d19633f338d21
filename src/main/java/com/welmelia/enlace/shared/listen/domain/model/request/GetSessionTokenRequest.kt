/*
 * Serializable user and device identifiers, each serialized under its Kotlin property name.
 */
package com.welmelia.enlace.shared.listen.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class GetSessionTokenRequest (
    var bookUserId: String,
    var deviceID: String,
    var deviceType: String
)
