/*
 * Sends a prayer request as JSON to the versioned Pray endpoint, which sits under
 * ConfigHelperData.apiURL rather than the SOA base the other services use.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.PrayService
import com.welmelia.enlace.shared.common.domain.model.request.PrayRequest
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class PrayServiceImpl(private var client: HttpClient) : PrayService {

    override suspend fun sendData(request: PrayRequest) {
        // The body is read as Unit, so nothing from the server's reply reaches the caller.
        client.post(ConfigHelperData.apiURL + "v2/Pray/peticiones") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<Unit>()
    }
}
