/*
 * Fetches, through Ktor, the user's video views for one season of a program.
 */
package com.welmelia.enlace.shared.watch.data.service

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.watch.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.watch.domain.model.response.UserViewsResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class UserServiceImpl(private val client: HttpClient) : UserService {
    /**
     * Program p with season 4 requests v2/User/getVideoUserViewsBySeason/p/4, and the JSON body
     * becomes the list.
     */
    override suspend fun getVideoUserViewsBySeason(programId: String, seasonNumber: Int): List<UserViewsResponseData> =
        client.get("${ConfigHelperData.apiURL}v2/User/getVideoUserViewsBySeason/$programId/$seasonNumber").body()
}
