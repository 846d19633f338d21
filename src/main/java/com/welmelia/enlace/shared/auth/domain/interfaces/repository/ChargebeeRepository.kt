/*
 * Declares the repository side of the payment operations: each method takes the same arguments as
 * its ChargebeeService counterpart and returns that service's result type wrapped in
 * ModelResponseRepo, so callers get a wrapped value rather than the bare one.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.repository

import com.welmelia.enlace.shared.auth.domain.model.request.CancelReasonRequest
import com.welmelia.enlace.shared.auth.domain.model.request.PaymentRequest
import com.welmelia.enlace.shared.common.domain.model.Result
import com.welmelia.enlace.shared.common.domain.model.response.GetNextPaymentResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface ChargebeeRepository {
    suspend fun changePlanToBeta(userId: String): ModelResponseRepo<String>
    suspend fun checkOutSubscriptionFounder(request: PaymentRequest): ModelResponseRepo<Result>
    suspend fun getNextPayment(): ModelResponseRepo<GetNextPaymentResponse>
    suspend fun saveCancelReason(request: CancelReasonRequest): ModelResponseRepo<String>
}
