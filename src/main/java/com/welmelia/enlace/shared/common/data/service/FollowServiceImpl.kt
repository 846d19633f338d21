/*
 * Sends follow requests to the API. Two calls toggle follow state, one by content id in the path
 * and one by a JSON POST of a FollowItemRequest, and return nothing to the caller. A third call
 * reads the follow state for a content id and returns it. Every URL is built from
 * ConfigHelperData.apiURL.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.FollowService
import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class FollowServiceImpl(private val client: HttpClient) : FollowService {

    /**
     * The request is sent and its response is discarded without being read.
     */
    override suspend fun getFollow(contentId: String) {
        client.get(urlString = "${ConfigHelperData.apiURL}v2/content/follow/unfollow/${contentId}")
    }

    override suspend fun getFollowItem(request: FollowItemRequest) {

        val response = client.post(urlString = "${ConfigHelperData.apiURL}v2/Follow/followUnFollow") {
            // The JSON content type tells the client's content negotiation to serialize request as
            // JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        // The method returns Unit, so body() is resolved as Unit and no value is produced.
        return response.body()
    }

    /**
     * The body is decoded into a list of CheckFollowResponseItem.
     */
    override suspend fun getFollowCheck(contentId: String): ArrayList<CheckFollowResponseItem> {
        return client.get(urlString = "${ConfigHelperData.apiURL}v3/Follow/check/$contentId").body()
    }

}
