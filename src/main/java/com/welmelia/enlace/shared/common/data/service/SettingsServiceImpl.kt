/*
 * Fetches one setting by name from the API through the injected Ktor HttpClient and returns the
 * decoded GetByNameSettingsResponse.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.SettingsService
import com.welmelia.enlace.shared.common.domain.model.response.GetByNameSettingsResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class SettingsServiceImpl(
    private val client: HttpClient
) : SettingsService {

    override suspend fun getByName(name: String): GetByNameSettingsResponse {
        // apiURL is joined directly to the route, so it must end with a slash; name goes into the
        // path unencoded.
        val response = client.get("${ConfigHelperData.apiURL}v2/Setting/getByName/$name")
        return response.body<GetByNameSettingsResponse>()
    }

}
