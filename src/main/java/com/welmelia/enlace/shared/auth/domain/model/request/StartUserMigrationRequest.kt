/*
 * Kotlinx-serializable payload with the same two mutable, nullable fields as the forgot-password
 * request.
 */
package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class StartUserMigrationRequest(
    var email: String?,
    var isFromMobile: Boolean?
)
