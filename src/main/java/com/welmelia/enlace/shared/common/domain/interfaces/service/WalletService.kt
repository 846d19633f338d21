/*
 * Declares suspending payment calls: a tax preview, payment through an external gateway, listing
 * the user's stored cards, and payment by card. Each call except getUserCCs takes its own request
 * type, and none of them wraps its result in ResponseBase.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.request.PayWithCCRequest
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.PreviewTaxesCalculationRequest
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PayWithCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PayWithExternalGatewayResponse
import com.welmelia.enlace.shared.common.domain.model.response.PreviewTaxesCalculationResponse

interface WalletService {
    suspend fun previewTaxesCalculation(request: PreviewTaxesCalculationRequest): PreviewTaxesCalculationResponse

    suspend fun postPayWithExternalGateway(request: PayWithExternalGatewayRequest): PayWithExternalGatewayResponse

    /**
     * Takes no argument, unlike the other three calls here, which each take a request object.
     */
    suspend fun getUserCCs(): List<GetUserCCResponse>

    suspend fun payWithCC(request: PayWithCCRequest): PayWithCCResponse
}
