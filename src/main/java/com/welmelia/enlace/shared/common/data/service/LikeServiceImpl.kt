/*
 * Toggles the like state of a content item with a GET to the v2 toggle-like endpoint, passing the
 * content id in the path.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.LikeService
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class LikeServiceImpl(private val client: HttpClient) : LikeService {

    override suspend fun getLike(contentId: String) {
        // body<Unit>() discards the payload, and the URL keeps a trailing slash after the id.
        return client.get("${ConfigHelperData.apiURL}v2/content/toggle/like/${contentId}/").body<Unit>()
    }

}
