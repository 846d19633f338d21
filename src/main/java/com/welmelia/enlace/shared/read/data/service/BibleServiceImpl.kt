package com.welmelia.enlace.shared.read.data.service

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.read.domain.interfaces.service.BibleService
import com.welmelia.enlace.shared.read.domain.model.response.BibleLastReadResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class BibleServiceImpl(
    private val client: HttpClient
): BibleService {
    override suspend fun getLastReadBible()
    : BibleLastReadResponse? {
        // ConfigHelperData.apiURL must end with a slash for this path to join correctly. The
        // request carries no parameters, so any per-user selection rests on the client's
        // configuration. A user who has read nothing gets a null body.
        val response = client.request {
            url("${ConfigHelperData.apiURL}v3/bible/getLastReadBible/")
            method = HttpMethod.Get
        }.body<BibleLastReadResponse?>()
        return response
    }
}
