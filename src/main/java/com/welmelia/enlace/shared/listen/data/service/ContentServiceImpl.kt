/*
 * Reports heard content to the backend by posting the given HeardRequest as a JSON body to
 * v2/Content/heared under ConfigHelperData.apiURL.
 */
package com.welmelia.enlace.shared.listen.data.service

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.listen.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.listen.domain.model.request.HeardRequest

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ContentServiceImpl(private val client: HttpClient) : ContentService {
    override suspend fun heard(request: HeardRequest) {
        // The reply is decoded into the function's Unit return type, so no response data reaches
        // the caller.
        return client.post("${ConfigHelperData.apiURL}v2/Content/heared") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
