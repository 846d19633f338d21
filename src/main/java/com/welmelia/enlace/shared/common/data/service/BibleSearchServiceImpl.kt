/*
 * Sends a search term to the configured service's Bible search route and returns the decoded
 * response list through the BibleSearchService interface.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.BibleSearchService
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.BibleSearchResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

import java.util.ArrayList

class BibleSearchServiceImpl(private val client: HttpClient) : BibleSearchService {
    override suspend fun search(searchTerm: String): ResponseBase<ArrayList<BibleSearchResponse>> {
        // No slash is inserted before "Bible", so apiSoaURL must end with one, and body() decodes
        // the reply into the declared return type.
        return client.get("${ConfigHelperData.apiSoaURL}Bible/search/${searchTerm}").body()
    }
}
