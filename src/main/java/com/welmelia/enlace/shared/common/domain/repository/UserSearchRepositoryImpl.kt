/*
 * Lists, deletes and adds a user's saved search terms through UserSearchService, each call wrapped
 * by getResponse so failures come back as ConnectionError or ServiceError instead of exceptions.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserSearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.UserSearchService
import com.welmelia.enlace.shared.common.domain.model.response.GetUserSearchesResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class UserSearchRepositoryImpl(private val userSearchService: UserSearchService) : RepositoryBase(), UserSearchRepository {
    override suspend fun getUserSearches(request: String): ModelResponseRepo<List<GetUserSearchesResponse>> {
        return getResponse { userSearchService.getUserSearches(request) }
    }

    override suspend fun deleteSearch(idTerm: String): ModelResponseRepo<Boolean> {
        return getResponse {
            // The service result is not read; true only marks that deleteSearch returned without
            // throwing.
            userSearchService.deleteSearch(idTerm)
            true
        }
    }

    override suspend fun addSearch(searchTerm: String, userId: String): ModelResponseRepo<GetUserSearchesResponse> {
        // Data is whatever GetUserSearchesResponse the service returns for the new term.
        return getResponse { userSearchService.addSearch(searchTerm, userId) }
    }
}
