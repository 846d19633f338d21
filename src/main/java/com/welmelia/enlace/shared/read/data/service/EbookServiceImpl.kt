/*
 * Wraps four ebook backend endpoints as suspend calls on one shared Ktor HttpClient. Each call
 * builds its URL from a configured base, and body() turns the reply into the declared return type.
 */
package com.welmelia.enlace.shared.read.data.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.read.domain.interfaces.service.EbookService
import com.welmelia.enlace.shared.read.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.read.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.read.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.read.domain.model.response.EbookViewResponse
import com.welmelia.enlace.shared.read.domain.model.response.GetSessionTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class EbookServiceImpl(private val client: HttpClient) : EbookService {

    override suspend fun getView(ebookId: String): EbookViewResponse {
        // The base is joined straight to the path, so apiURL must already end with a slash.
        val url = "${ConfigHelperData.apiURL}v2/ebook/view/$ebookId"
        return client.get(url).body()
    }

    override suspend fun downloadBookInfo(request: DownloadBookInfoRequest): DownloadBookInfoResponse {
        val url = "${ConfigHelperData.apiURL}v2/Ebook/downloadbook"
        // The request is sent as JSON, which needs a serializer installed on the client for
        // setBody and body to convert it.
        return client.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun getSessionToken(request: GetSessionTokenRequest): GetSessionTokenResponse {
        // Uses the Audiobook route but follows the same JSON post pattern as downloadBookInfo.
        val url = "${ConfigHelperData.apiURL}v2/Audiobook/getmobilesessiontoken"
        return client.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun userView(id: String, time: String): ResponseBase<Unit> {
        // Uses apiSoaURL with no v2 prefix, and both id and time become path segments.
        return client.get("${ConfigHelperData.apiSoaURL}Ebook/user-view/${id}/${time}").body()
    }

}
