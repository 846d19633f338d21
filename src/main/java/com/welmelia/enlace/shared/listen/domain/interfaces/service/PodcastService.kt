/*
 * Declares the raw podcast calls. PodcastRepository returns the same results wrapped inside
 * ModelResponseRepo, so userView's ResponseBase ends up nested there.
 */
package com.welmelia.enlace.shared.listen.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.listen.domain.model.request.PodcastGetViewRequest
import com.welmelia.enlace.shared.listen.domain.model.response.PodcastGetViewResponse

interface PodcastService {
    suspend fun getView(request: PodcastGetViewRequest): PodcastGetViewResponse
    suspend fun userView(podcastId: String, podcastItemId: String, seconds: String): ResponseBase<Unit>
}
