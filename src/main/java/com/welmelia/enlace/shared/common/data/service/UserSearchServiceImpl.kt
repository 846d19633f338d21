/*
 * Calls the v2/UserSearch endpoints through the injected Ktor HttpClient to list saved searches,
 * add a term for a user and delete one by id. Each URL is ConfigHelperData.apiURL plus the route,
 * and adding uses a GET with the term and user id in the path.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.UserSearchService
import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPath

internal class UserSearchServiceImpl(
    private val client: HttpClient
) : UserSearchService {

    override suspend fun getUserSearches(request: String): List<GetUserSearchesResponse> {
        val response = client.get("${ConfigHelperData.apiURL}v2/UserSearch/GetUserSearches") {
            contentType(ContentType.Application.Json)
        }
        return response.body<List<GetUserSearchesResponse>>()
    }

    override suspend fun addSearch(searchTerm: String, userId: String) : GetUserSearchesResponse {
        // Percent-encodes the term for the path, so "red shoes" becomes red%20shoes, while userId
        // is inserted as is.
        val st = searchTerm.encodeURLPath()
        val response = client.get("${ConfigHelperData.apiURL}v2/UserSearch/add/$st/$userId") {
            contentType(ContentType.Application.Json)
        }
        return response.body<GetUserSearchesResponse>()
    }

    override suspend fun deleteSearch(idTerm: String) {
        val response = client.delete("${ConfigHelperData.apiURL}v2/UserSearch/delete/$idTerm") {
            contentType(ContentType.Application.Json)
        }
        // body() is inferred as Unit because the function declares no return value.
        return response.body()
    }

}
