/*
 * Covers card wallet operations: listing the user's saved cards, paying with a card or an external
 * gateway, and previewing taxes. Each method forwards to WalletService inside getResponse. Callers
 * receive a ModelResponseRepo that is Ok with data, ConnectionError for an IOException, or
 * ServiceError for any other exception, and data is null in both error cases.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.WalletService
import com.welmelia.enlace.shared.common.domain.model.request.PayWithCCRequest
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.PreviewTaxesCalculationRequest
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.PayWithCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PayWithExternalGatewayResponse
import com.welmelia.enlace.shared.common.domain.model.response.PreviewTaxesCalculationResponse

class WalletRepositoryImpl(private val walletService: WalletService) : RepositoryBase(), WalletRepository {
    override suspend fun getUserCCs(): ModelResponseRepo<List<GetUserCCResponse>> {
        return getResponse { walletService.getUserCCs() }
    }

    override suspend fun payWithCC(request: PayWithCCRequest): ModelResponseRepo<PayWithCCResponse> {
        // A payment call that throws leaves data null, so the caller sees only the error kind and
        // the exception, never a partial response.
        return getResponse { walletService.payWithCC(request) }
    }

    override suspend fun previewTaxesCalculation(request: PreviewTaxesCalculationRequest): ModelResponseRepo<PreviewTaxesCalculationResponse> {
        // Only forwards the request; the tax figures come from the service's answer.
        return getResponse { walletService.previewTaxesCalculation(request) }
    }

    override suspend fun postPayWithExternalGateway(request: PayWithExternalGatewayRequest): ModelResponseRepo<PayWithExternalGatewayResponse> {
        return getResponse { walletService.postPayWithExternalGateway(request) }
    }
}
