/*
 * Declares the podcast operations offered to callers, wrapping each result in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.listen.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.listen.domain.model.request.PodcastGetViewRequest
import com.welmelia.enlace.shared.listen.domain.model.response.PodcastGetViewResponse

interface PodcastRepository {
    suspend fun getView(request: PodcastGetViewRequest): ModelResponseRepo<PodcastGetViewResponse>
    /**
     * seconds is passed as a String, not a number. The result nests ResponseBase inside
     * ModelResponseRepo.
     */
    suspend fun userView(podcastId: String, podcastItemId: String, seconds: String): ModelResponseRepo<ResponseBase<Unit>>
}
