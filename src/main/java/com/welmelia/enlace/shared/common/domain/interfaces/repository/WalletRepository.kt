/*
 * Declares suspend wallet calls: listing the user's CC entries, paying with a CC, previewing a tax
 * calculation, and posting a payment through an external gateway.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.request.PayWithCCRequest
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.PreviewTaxesCalculationRequest
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.PayWithCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PayWithExternalGatewayResponse
import com.welmelia.enlace.shared.common.domain.model.response.PreviewTaxesCalculationResponse

interface WalletRepository {
    /**
     * Takes no arguments and returns a List of GetUserCCResponse.
     */
    suspend fun getUserCCs(): ModelResponseRepo<List<GetUserCCResponse>>
    suspend fun payWithCC(request: PayWithCCRequest): ModelResponseRepo<PayWithCCResponse>
    /**
     * Each request type here has its own matching response type. No signature takes the result of
     * another call, so any ordering between preview and payment lies with the caller.
     */
    suspend fun previewTaxesCalculation(request: PreviewTaxesCalculationRequest): ModelResponseRepo<PreviewTaxesCalculationResponse>
    suspend fun postPayWithExternalGateway(request: PayWithExternalGatewayRequest):  ModelResponseRepo<PayWithExternalGatewayResponse>
}
