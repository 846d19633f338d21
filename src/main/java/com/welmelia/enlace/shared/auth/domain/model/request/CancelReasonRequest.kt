/*
 * Serializable payload pairing a reason with a user id; JSON keys follow property names.
 */
package com.welmelia.enlace.shared.auth.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CancelReasonRequest(
    val reason:String,
    val userId:String
)
