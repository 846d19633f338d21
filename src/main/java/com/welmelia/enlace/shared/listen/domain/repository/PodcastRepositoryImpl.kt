/*
 * Forwards podcast view requests and userView reports from the PodcastRepository contract to
 * PodcastService, each wrapped in RepositoryBase's getResponse. Neither method alters its
 * arguments or keeps state.
 */
package com.welmelia.enlace.shared.listen.domain.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.PodcastRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.service.PodcastService
import com.welmelia.enlace.shared.listen.domain.model.request.PodcastGetViewRequest
import com.welmelia.enlace.shared.listen.domain.model.response.PodcastGetViewResponse

class PodcastRepositoryImpl(
    private val service: PodcastService
) : RepositoryBase(), PodcastRepository {

    override suspend fun getView(request: PodcastGetViewRequest): ModelResponseRepo<PodcastGetViewResponse> =
        getResponse { service.getView(request) }

    /**
     * All three values are strings passed through unparsed, so converting or validating seconds is
     * left to the service. The service's ResponseBase<Unit> wrapper stays nested inside
     * ModelResponseRepo.
     */
    override suspend fun userView(podcastId: String, podcastItemId: String, seconds: String): ModelResponseRepo<ResponseBase<Unit>> =
        getResponse { service.userView(podcastId, podcastItemId, seconds) }
}
