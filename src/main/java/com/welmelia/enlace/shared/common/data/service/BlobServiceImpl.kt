/*
 * Fetches a resource as plain text from the configured blob base URL.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.BlobService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class BlobServiceImpl(private val client: HttpClient) : BlobService {
    override suspend fun getText(route: String): String {
        // route is appended to blobURL directly, so one of them must supply any separator.
        return client.get("${ConfigHelperData.blobURL}$route").body<String>()
    }
}
