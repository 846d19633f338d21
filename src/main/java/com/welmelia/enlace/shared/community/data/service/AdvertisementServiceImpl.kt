/*
 * Sends a GET with no parameters to the advertisement endpoint under ConfigHelperData.apiSoaURL
 * and deserializes the reply as a ResponseBase of AdByUserResponse. The repository reaches it only
 * through the AdvertisementService interface.
 */
package com.welmelia.enlace.shared.community.data.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.community.domain.interfaces.service.AdvertisementService
import com.welmelia.enlace.shared.community.domain.model.AdByUserResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

class AdvertisementServiceImpl(private val client: HttpClient) : AdvertisementService {
    override suspend fun getAdByUser(): ResponseBase<AdByUserResponse> {
        val response: HttpResponse =
            client.get("${ConfigHelperData.apiSoaURL}Advertisement/get-ad-by-user")
        // The declared return type tells body() which type to decode the response into.
        return response.body()
    }
}
