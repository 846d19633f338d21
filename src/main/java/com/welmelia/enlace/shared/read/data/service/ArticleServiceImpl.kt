/*
 * Fetches one public article by its id with a single GET and decodes the body straight into
 * ArticleResponse.
 */
package com.welmelia.enlace.shared.read.data.service

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.read.domain.interfaces.service.ArticleService
import com.welmelia.enlace.shared.read.domain.model.response.ArticleResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class ArticleServiceImpl(
    private val client: HttpClient
) : ArticleService {
    override suspend fun view(idContent: String)
    : ArticleResponse {
        val response = client.request {
            // The id is placed into the path raw, so apiURL needs a trailing slash, and an id with
            // slashes or reserved characters changes the path.
            url("${ConfigHelperData.apiURL}v2/article/public/view/$idContent/")
            method = HttpMethod.Get
        }.body<ArticleResponse>()
        return response
    }

}
