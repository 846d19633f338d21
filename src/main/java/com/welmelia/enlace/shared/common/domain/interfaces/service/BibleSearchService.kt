/*
 * Declares a suspending search that takes a search term and returns a list of BibleSearchResponse
 * results wrapped in ResponseBase.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.BibleSearchResponse

interface BibleSearchService {
    suspend fun search(searchTerm: String): ResponseBase<ArrayList<BibleSearchResponse>>
}
