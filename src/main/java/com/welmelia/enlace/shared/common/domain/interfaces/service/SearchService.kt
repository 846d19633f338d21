/*
 * Declares one suspending search that takes a SearchRequest plus a separate page number and
 * returns a SearchResponse wrapped in ResponseBase.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.SearchRequest
import com.welmelia.enlace.shared.common.domain.model.response.SearchResponse

interface SearchService {
    suspend fun search(request: SearchRequest, page: Int): ResponseBase<SearchResponse>
}
