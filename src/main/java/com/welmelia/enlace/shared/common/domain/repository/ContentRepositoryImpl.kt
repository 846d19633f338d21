/*
 * Rating, purchase and detail calls on a content, each a single ContentService call passed through
 * getResponse; the class holds no state.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.model.response.AcquireByAccessCodeResponse
import com.welmelia.enlace.shared.common.domain.model.response.ContentRatingResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.ProgramDetail

class ContentRepositoryImpl(private val contentService: ContentService) : RepositoryBase(), ContentRepository {
    /**
     * Reads the average rating; the ContentRatingResponse fields may be null.
     */
    override suspend fun contentRating(contentId: String): ModelResponseRepo<ContentRatingResponse> {
        return getResponse { contentService.contentRating(contentId) }
    }

    /**
     * The rating travels as a String; whatever the service returns is dropped and true is handed
     * on.
     */
    override suspend fun rating(contentId: String, rating: String): ModelResponseRepo<Boolean> {
        return getResponse {
            contentService.rating(contentId, rating)
            true
        }
    }

    /**
     * Unlike rating, this passes the service's own Boolean through.
     */
    override suspend fun acquire(contentId: String): ModelResponseRepo<Boolean> {
        return getResponse { contentService.acquire(contentId) }
    }

    /**
     * Acquisition by access code returns the service's AcquireByAccessCodeResponse unchanged.
     */
    override suspend fun acquireByAccessCode(request: AcquireByAccessCodeRequest): ModelResponseRepo<AcquireByAccessCodeResponse> {
        return getResponse { contentService.acquireByAccessCode(request) }
    }

    /**
     * Returns the detail of a content as a ProgramDetail inside a ResponseBase envelope.
     */
    override suspend fun view(contentId: String): ModelResponseRepo<ResponseBase<ProgramDetail>> {
        return getResponse { contentService.view(contentId) }
    }
}
