/*
 * Serializable holder for a payment date, plan, amount and period, plus a success flag and error
 * message; every field is nullable and can be reassigned.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetNextPaymentResponse(
    var nextPaymentDate: String?,
    var plan: String?,
    var amount: Double?,
    var period: String?,
    var success: Boolean?,
    var errorMessage: String?
)
