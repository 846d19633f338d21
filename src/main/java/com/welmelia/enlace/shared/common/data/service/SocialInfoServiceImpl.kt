/*
 * Fetches social information for one content item through the injected Ktor HttpClient and decodes
 * the reply into SocialInfoResponse.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.SocialInfoService
import com.welmelia.enlace.shared.common.domain.model.response.SocialInfoResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class SocialInfoServiceImpl(
    private val client: HttpClient
) : SocialInfoService {

    override suspend fun getContentSocial(contentId: String): SocialInfoResponse {
        // contentId is appended to the path unencoded, so an id of 42 yields apiURL plus
        // v2/content/socialinfo/42.
        val response = client.get("${ConfigHelperData.apiURL}v2/content/socialinfo/$contentId")
        return response.body<SocialInfoResponse>()
    }

}
