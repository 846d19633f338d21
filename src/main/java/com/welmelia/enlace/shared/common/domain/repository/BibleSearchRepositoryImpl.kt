/*
 * Sends a search term to BibleSearchService and returns the service's ResponseBase list of
 * BibleSearchResponse through getResponse; nothing is filtered or cached here.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.BibleSearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.BibleSearchService
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.BibleSearchResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class BibleSearchRepositoryImpl(private val service: BibleSearchService) : RepositoryBase(), BibleSearchRepository {
    /**
     * The term goes to the service as given, with no trimming or empty check.
     */
    override suspend fun search(searchTerm: String): ModelResponseRepo<ResponseBase<ArrayList<BibleSearchResponse>>> {
        return getResponse { service.search(searchTerm) }
    }
}
