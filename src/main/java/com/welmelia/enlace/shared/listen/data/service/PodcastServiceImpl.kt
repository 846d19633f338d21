/*
 * Calls two podcast endpoints through the injected HttpClient. getView posts a
 * PodcastGetViewRequest as JSON to v2/podcast/view under apiURL and decodes a
 * PodcastGetViewResponse. userView sends a GET to apiSoaURL instead and decodes a
 * ResponseBase<Unit>. The methods share no state and need no call order.
 */
package com.welmelia.enlace.shared.listen.data.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.listen.domain.interfaces.service.PodcastService
import com.welmelia.enlace.shared.listen.domain.model.request.PodcastGetViewRequest
import com.welmelia.enlace.shared.listen.domain.model.response.PodcastGetViewResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class PodcastServiceImpl(private val client: HttpClient) : PodcastService {
    override suspend fun getView(request: PodcastGetViewRequest): PodcastGetViewResponse {
        return client.post("${ConfigHelperData.apiURL}v2/podcast/view") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun userView(
        podcastId: String,
        podcastItemId: String,
        seconds: String
    ): ResponseBase<Unit> {
        // All three arguments become path segments in order, so podcastId "a", podcastItemId "b"
        // and seconds "30" request .../Podcast/user-view/a/b/30.
        return client.get(
            "${ConfigHelperData.apiSoaURL}Podcast/user-view/${podcastId}/${podcastItemId}/${seconds}"
        ).body()
    }
}
