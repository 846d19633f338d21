/*
 * Wraps the backend's user endpoints, each method sending one request through the injected
 * HttpClient and decoding the response body into its declared return type. The methods share no
 * state beyond the client and the base URL, which is read from ConfigHelperData on every call, so
 * they can be called in any order. Where a JSON content type is set, the request object is sent as
 * the body. Path and query values are placed into the URL directly.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.auth.domain.model.response.AuthenticateResponse
import com.welmelia.enlace.shared.auth.domain.model.response.UserPlanResponse
import com.welmelia.enlace.shared.common.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.common.domain.model.InfoUserAudioBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.DisableAccountRequest
import com.welmelia.enlace.shared.common.domain.model.request.RefreshTokenRequest
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import java.util.ArrayList

/**
 * Ktor-backed user endpoints; each call builds its URL from ConfigHelperData.apiURL, which
 * must end with a slash since paths are appended without one.
 */
class UserServiceImpl(private val client: HttpClient) : UserService {
    /**
     * body() takes its target type from the declared return type, so changing that type changes
     * how the response JSON is decoded.
     */
    override suspend fun getVideoUserViews(): ArrayList<InfoUserVideo> {
        val httpResponse: HttpResponse = client.request("${ConfigHelperData.apiURL}v2/User/getVideoUserViews") {
            method = HttpMethod.Get

        }
        return httpResponse.body()
    }

    override suspend fun getContentsUserPlayeds(): ArrayList<InfoUserBook> {

        val httpResponse: HttpResponse = client.request("${ConfigHelperData.apiURL}v2/User/getContentsUserPlayeds") {
            method = HttpMethod.Get

        }
        return httpResponse.body()

    }
    override suspend fun getUserById(userId: String): UserData {

        // userId is appended to the query string as given; this GET sets a JSON content type but
        // sends no body.
        val httpResponse: HttpResponse = client.request("${ConfigHelperData.apiURL}v3/User/getUserById?userId=$userId") {
            contentType(ContentType.Application.Json)
            method = HttpMethod.Get

        }
        return httpResponse.body()
    }

    override suspend fun refreshToken(
        request: RefreshTokenRequest,
    ): AuthenticateResponse {
        val httpResponse: HttpResponse = client.request("${ConfigHelperData.apiURL}v2/User/refresh-token") {
            contentType(ContentType.Application.Json)
            // setBody hands the request object to the client's serialization, which uses the JSON
            // content type set on the line above.
            setBody(request)
            method = HttpMethod.Post

        }
        return httpResponse.body()
    }

    override suspend fun disableAccount(request: DisableAccountRequest) {

        // Reading the body as Unit discards any payload, so the method returns once the exchange
        // completes, with no value.
        client.request("${ConfigHelperData.apiURL}v2/User/DisableAccount") {
            contentType(ContentType.Application.Json)
            setBody(request)
            method = HttpMethod.Put
        }.body<Unit>()
    }

    override suspend fun getuserplan(userId: String): UserPlanResponse {

        // userId is carried as a path segment, and this POST sends no body.
        val httpResponse: HttpResponse = client.request("${ConfigHelperData.apiURL}v2/User/getuserplan/$userId") {
            method = HttpMethod.Post

        }

        return httpResponse.body()
    }

    override suspend fun getContentUserPlayedAudioBook(): ArrayList<InfoUserAudioBook> {
        // Uses the same endpoint as getContentsUserPlayeds but decodes the response into
        // InfoUserAudioBook items instead of InfoUserBook.
        val httpResponse: HttpResponse = client.request("${ConfigHelperData.apiURL}v2/User/getContentsUserPlayeds") {
            method = HttpMethod.Get

        }
        return httpResponse.body()
    }
    override suspend fun enableBeta(userId: String): String {

        val httpResponse: HttpResponse =
            client.request("${ConfigHelperData.apiURL}v2/user/suscription/enablebeta/${userId}") {
                method = HttpMethod.Post
            }
        // The response body is returned as a plain String, not a decoded model.
        return httpResponse.body()
    }
}
