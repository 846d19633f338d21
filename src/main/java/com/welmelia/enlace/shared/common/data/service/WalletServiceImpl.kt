/*
 * Sends wallet calls to the backend over the injected Ktor HttpClient, one suspend method per
 * endpoint, and keeps no state beyond that client. Each method appends a fixed v2 path to
 * ConfigHelperData.apiURL, so that base must end with a slash. The POST methods send their request
 * object as a JSON body. Every method decodes the response body into its declared return type.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.WalletService
import com.welmelia.enlace.shared.common.domain.model.request.PayWithCCRequest
import com.welmelia.enlace.shared.common.domain.model.request.PayWithExternalGatewayRequest
import com.welmelia.enlace.shared.common.domain.model.request.PreviewTaxesCalculationRequest
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PayWithCCResponse
import com.welmelia.enlace.shared.common.domain.model.response.PayWithExternalGatewayResponse
import com.welmelia.enlace.shared.common.domain.model.response.PreviewTaxesCalculationResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType.Application.Json
import io.ktor.http.contentType

class WalletServiceImpl(private val client: HttpClient) : WalletService {
    override suspend fun postPayWithExternalGateway(request: PayWithExternalGatewayRequest): PayWithExternalGatewayResponse {
        // setBody needs the client to have a serializer registered for the request type, or the
        // call fails before anything is sent.
        val response = client.post("${ConfigHelperData.apiURL}v2/Wallet/PayWithExternalGateway"){
            contentType(Json)
            setBody(request)
        }
        return response.body()
    }

    override suspend fun getUserCCs(): List<GetUserCCResponse> {
        // This GET sends no body, so it takes no request argument; the caller's identity must come
        // from the client's own configuration.
        val response = client.get("${ConfigHelperData.apiURL}v2/wallet/GetUserCCs"){
            contentType(Json)
        }
        // The type argument of body() is inferred as List<GetUserCCResponse>, so the server must
        // return a JSON array.
        return response.body()
    }

    override suspend fun previewTaxesCalculation(request: PreviewTaxesCalculationRequest): PreviewTaxesCalculationResponse {
        val response = client.post("${ConfigHelperData.apiURL}v2/Wallet/previewTaxesCalculation"){
            contentType(Json)
            setBody(request)
        }
        return response.body()
    }

    override suspend fun payWithCC(request: PayWithCCRequest): PayWithCCResponse {
        val response = client.post("${ConfigHelperData.apiURL}v2/Wallet/PayWithCC"){
            contentType(Json)
            setBody(request)
        }
        return response.body()
    }
}
