/*
 * Passes a search and its page number to SearchService and wraps the server's ResponseBase, or the
 * thrown exception, in a ModelResponseRepo through getResponse.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.SearchService
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.SearchRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.SearchResponse

class SearchRepositoryImpl(private val searchService: SearchService) : RepositoryBase(), SearchRepository {
    override suspend fun search(request: SearchRequest, page: Int): ModelResponseRepo<ResponseBase<SearchResponse>> {
        // request and page reach the service unchanged, and no page check is done here.
        return getResponse { searchService.search(request, page) }
    }
}
