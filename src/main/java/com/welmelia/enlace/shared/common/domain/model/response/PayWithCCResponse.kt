/*
 * Serializable result of a credit-card payment call, holding only whether it succeeded.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PayWithCCResponse(
    val success: Boolean
)
