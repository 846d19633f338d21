/*
 * Declares one suspend search. It returns an ArrayList of BibleSearchResponse, wrapped in
 * ResponseBase and then in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.BibleSearchResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface BibleSearchRepository {
    suspend fun search(searchTerm: String): ModelResponseRepo<ResponseBase<ArrayList<BibleSearchResponse>>>
}
