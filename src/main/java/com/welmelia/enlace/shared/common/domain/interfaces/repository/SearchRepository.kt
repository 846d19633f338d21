/*
 * Declares one suspend search that takes a SearchRequest and a separate page number. It returns
 * SearchResponse wrapped in ResponseBase and ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.SearchRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.SearchResponse

interface SearchRepository {
    suspend fun search(request: SearchRequest, page: Int): ModelResponseRepo<ResponseBase<SearchResponse>>
}
