/*
 * Declares the payment calls as suspend functions that return bare results with no
 * ModelResponseRepo wrapper. Only changePlanToBeta names a user by id; getNextPayment takes no
 * arguments, so the account it covers is not passed in.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.service

import com.welmelia.enlace.shared.auth.domain.model.request.CancelReasonRequest
import com.welmelia.enlace.shared.auth.domain.model.request.PaymentRequest
import com.welmelia.enlace.shared.common.domain.model.Result
import com.welmelia.enlace.shared.common.domain.model.response.GetNextPaymentResponse

interface ChargebeeService {
    suspend fun changePlanToBeta(userId: String): String
    suspend fun checkOutSubscriptionFounder(request: PaymentRequest): Result
    suspend fun getNextPayment(): GetNextPaymentResponse
    suspend fun saveCancelReason(request: CancelReasonRequest): String
}
