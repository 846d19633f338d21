/*
 * Adapts ChargebeeService's subscription calls to the ChargebeeRepository contract. Each of the
 * four suspend methods passes its argument unchanged to the service method of the same name. That
 * call runs inside the getResponse block inherited from RepositoryBase, which gives the caller a
 * ModelResponseRepo. The class keeps no state besides the injected service, so the methods can be
 * called in any order.
 */
package com.welmelia.enlace.shared.auth.domain.repository

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.service.ChargebeeService
import com.welmelia.enlace.shared.auth.domain.model.request.CancelReasonRequest
import com.welmelia.enlace.shared.auth.domain.model.request.PaymentRequest
import com.welmelia.enlace.shared.common.domain.model.Result
import com.welmelia.enlace.shared.common.domain.model.response.GetNextPaymentResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase

class ChargebeeRepositoryImpl(private val service: ChargebeeService) : RepositoryBase(), ChargebeeRepository {
    override suspend fun checkOutSubscriptionFounder(request: PaymentRequest): ModelResponseRepo<Result> {
        return getResponse {
            service.checkOutSubscriptionFounder(request)
        }
    }

    override suspend fun getNextPayment(): ModelResponseRepo<GetNextPaymentResponse> {
        return getResponse {
            service.getNextPayment()
        }
    }

    /**
     * No check is made on userId here, so an empty or blank id reaches the service exactly as
     * given.
     */
    override suspend fun changePlanToBeta(userId: String): ModelResponseRepo<String> {
        return getResponse {
            service.changePlanToBeta(userId)
        }
    }

    override suspend fun saveCancelReason(request: CancelReasonRequest): ModelResponseRepo<String> {
        return getResponse {
            service.saveCancelReason(request)
        }
    }
}
