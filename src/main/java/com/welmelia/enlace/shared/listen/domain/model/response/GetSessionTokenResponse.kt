/*
 * Models a session-token reply; a missing userID or token decodes to null.
 */
package com.welmelia.enlace.shared.listen.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetSessionTokenResponse(
    var userID: Int? = null,
    var token: String? = null
)
