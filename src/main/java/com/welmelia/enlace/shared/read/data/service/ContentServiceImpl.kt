/*
 * Wraps content endpoints of a remote API as suspend calls on an injected Ktor HttpClient. Each
 * URL is a path appended straight to a base URL from ConfigHelperData, so that base must already
 * end in a slash.
 */
package com.welmelia.enlace.shared.read.data.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.read.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.read.domain.model.EbookDetail
import com.welmelia.enlace.shared.read.domain.model.request.GetHighlightedTextRequest
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class ContentServiceImpl(private val client: HttpClient) : ContentService {
    /**
     * Both values go into the path, e.g. contentId "abc" and percentage 40 give
     * .../v2/content/played/abc/40.
     */
    override suspend fun played(contentId: String, percentage: Int) {
        return client.get(
            "${ConfigHelperData.apiURL}v2/content/played/$contentId/$percentage"
        ).body()
    }

    /**
     * The response is never read, so any body the server returns is ignored.
     */
    override suspend fun addConsumption(contentId: String) {
        client.get(
            "${ConfigHelperData.apiURL}v2/Content/addconsumption/$contentId"
        )
    }

    override suspend fun getHighlightedText(request: GetHighlightedTextRequest): List<GetHighlightedTextResponse> {
        return client.post("${ConfigHelperData.apiURL}v2/content/gethighlightedtextHistory") {
            // The JSON content type lets the client's serializer encode the request object.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Uses apiSoaURL and a path without the v2 prefix, unlike the other calls.
     */
    override suspend fun view(contentId: String): ResponseBase<EbookDetail> {
        return client.get(
            "${ConfigHelperData.apiSoaURL}Content/view/$contentId"
        ).body()
    }
}
