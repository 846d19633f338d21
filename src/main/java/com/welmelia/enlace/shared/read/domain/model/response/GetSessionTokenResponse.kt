/*
 * Serializable session token reply holding a nullable user ID and a nullable token.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetSessionTokenResponse(
    var userID: Int? = null,
    var token: String? = null
)
