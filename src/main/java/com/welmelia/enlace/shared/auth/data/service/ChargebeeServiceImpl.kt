/*
 * Calls the subscription endpoints under ConfigHelperData.apiURL with the Ktor client and decodes
 * each reply with body() into the method's declared return type. The POSTs that take a request
 * object send it as JSON.
 */
package com.welmelia.enlace.shared.auth.data.service

import com.welmelia.enlace.shared.auth.domain.interfaces.service.ChargebeeService
import com.welmelia.enlace.shared.auth.domain.model.request.CancelReasonRequest
import com.welmelia.enlace.shared.auth.domain.model.request.PaymentRequest
import com.welmelia.enlace.shared.common.domain.model.Result
import com.welmelia.enlace.shared.common.domain.model.response.GetNextPaymentResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType.Application.Json
import io.ktor.http.contentType

/**
 * Subscription calls; changePlanToBeta and saveCancelReason answer plain text.
 */
class ChargebeeServiceImpl(private val client: HttpClient) : ChargebeeService {
    override suspend fun changePlanToBeta(userId: String): String {
        // The user id goes into the path, and the POST has no body.
        return client.post("${ConfigHelperData.apiURL}v2/Chargebee/changePlanToBeta/$userId").body()
    }

    override suspend fun checkOutSubscriptionFounder(request: PaymentRequest): Result {
        // The request is sent as JSON and the reply is decoded into Result.
        return client.post("${ConfigHelperData.apiURL}v2/Chargebee/checkOutSubscriptionFounder") {
            contentType(Json)
            setBody(request)
        }.body()
    }

    override suspend fun getNextPayment(): GetNextPaymentResponse {
        // A GET with no parameters, so nothing in the call itself names a user.
        return client.get("${ConfigHelperData.apiURL}v2/Chargebee/getNextPayment").body()
    }

    override suspend fun saveCancelReason(request: CancelReasonRequest): String {
        // Sent like the checkout call, but the reply is read as a String.
        return client.post("${ConfigHelperData.apiURL}v2/Chargebee/saveCancelReason") {
            contentType(Json)
            setBody(request)
        }.body()
    }
}
