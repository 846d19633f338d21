/*
 * Runs a paged search by posting a SearchRequest as JSON to the SOA Search endpoint and decoding
 * the reply into a ResponseBase of SearchResponse.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.SearchService
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.SearchRequest
import com.welmelia.enlace.shared.common.domain.model.response.SearchResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SearchServiceImpl(
    private val client: HttpClient,
) : SearchService {

    override suspend fun search(
        request: SearchRequest,
        page: Int,
    ): ResponseBase<SearchResponse> {
        // The page number rides in the path while the filters go in the JSON body, so page 3 posts
        // to .../Search/find/3 with the same request body.
        return client.post("${ConfigHelperData.apiSoaURL}Search/find/$page") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
