/*
 * Declares suspending calls that list GetUserSearchesResponse items from a string, add a search
 * term for a user id, and delete a term by its id.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse

interface UserSearchService {

    suspend fun getUserSearches(request: String): List<GetUserSearchesResponse>

    suspend fun addSearch(searchTerm: String, userId: String): GetUserSearchesResponse

    suspend fun deleteSearch(idTerm: String)

}
