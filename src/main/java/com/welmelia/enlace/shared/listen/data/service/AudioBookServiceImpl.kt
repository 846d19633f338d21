/*
 * Performs the audiobook HTTP calls against ConfigHelperData.apiURL. A GET loads an audiobook's
 * view by id, and two POSTs send a request object as JSON to get a session token and a book's
 * download information. Each method suspends until the response arrives and decodes the body into
 * its matching response type. The methods share only the injected HttpClient and hold no state of
 * their own.
 */
package com.welmelia.enlace.shared.listen.data.service

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.listen.domain.interfaces.service.AudioBookService
import com.welmelia.enlace.shared.listen.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.listen.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import com.welmelia.enlace.shared.listen.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class AudioBookServiceImpl(private val client: HttpClient) : AudioBookService {
    /**
     * The id goes straight into the path, so an id of 42 requests v2/audiobook/view/42.
     */
    override suspend fun getView(audiobookId: String): AudioBookViewResponse {
        val response: HttpResponse =
            client.get("${ConfigHelperData.apiURL}v2/audiobook/view/$audiobookId"
            ) {
            }
        return response.body()
    }

    override suspend fun getSessionToken(request: GetSessionTokenRequest): GetSessionTokenResponse {

        val response: HttpResponse =
            client.post("${ConfigHelperData.apiURL}v2/Audiobook/getmobilesessiontoken") {
                // Marking the body as JSON lets the client's serializer write request as JSON.
                contentType(ContentType.Application.Json)
                setBody(
                    request
                )
            }
        return response.body()

    }

    /**
     * Uses the same JSON POST pattern as getSessionToken, sent to the downloadbook endpoint.
     */
    override suspend fun downloadBookInfo(request: DownloadBookInfoRequest): DownloadBookInfoResponse {
        val response: HttpResponse =
            client.post("${ConfigHelperData.apiURL}v2/audiobook/downloadbook") {
                contentType(ContentType.Application.Json)
                setBody(
                    request
                )
            }
        return response.body()

    }

}
