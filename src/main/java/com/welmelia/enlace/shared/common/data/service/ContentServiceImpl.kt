/*
 * Wraps the content endpoints of the remote API: rating, reading a rating, acquiring content,
 * redeeming an access code and viewing a program. Each method builds its URL by joining a base URL
 * and path segments, sends one request through the shared client and decodes the reply into its
 * return type; only the view call uses the apiSoaURL base.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.model.response.AcquireByAccessCodeResponse
import com.welmelia.enlace.shared.common.domain.model.response.ContentRatingResponse
import com.welmelia.enlace.shared.common.domain.model.response.ProgramDetail
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ContentServiceImpl(private val client: HttpClient):ContentService {
    override suspend fun rating(contentId: String,rating: String) {
        // Content id and rating both go into the path rather than a body, and the reply is read
        // into Unit.
        return client.post(ConfigHelperData.apiURL + "v2/Content/rating/" + contentId+"/"+rating).body()
    }

    override suspend fun contentRating(contentId: String): ContentRatingResponse {
        return client.get(ConfigHelperData.apiURL + "v2/Content/contentrating/" + contentId).body()
    }

    override suspend fun acquire(contentId: String): Boolean {
        return client.get(ConfigHelperData.apiURL + "v2/Content/acquire/" + contentId).body()
    }

    override suspend fun acquireByAccessCode(request: AcquireByAccessCodeRequest): AcquireByAccessCodeResponse {
        return client.post(ConfigHelperData.apiURL + "v2/Content/acquireByAccessCode") {
            // Setting the JSON content type lets the client's content negotiation serialize the
            // request object as JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun view(contentId: String): ResponseBase<ProgramDetail> {
        return client.get(ConfigHelperData.apiSoaURL + "Content/view/" + contentId).body()
    }
}
