/*
 * Declares suspend calls over user searches: listing them for a request string, deleting one by
 * term id, and adding a term for a user id.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface UserSearchRepository {
    suspend fun getUserSearches(request: String): ModelResponseRepo<List<GetUserSearchesResponse>>
    suspend fun deleteSearch(idTerm: String): ModelResponseRepo<Boolean>
    /**
     * Returns a GetUserSearchesResponse, unlike deleteSearch, which answers only with a Boolean.
     */
    suspend fun addSearch(searchTerm: String, userId: String): ModelResponseRepo<GetUserSearchesResponse>
}
