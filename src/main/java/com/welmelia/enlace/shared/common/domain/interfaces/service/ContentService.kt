/*
 * Declares suspending calls keyed by a content id: a detail view wrapped in ResponseBase, reading
 * and writing a rating, acquiring the content, and acquiring it by access code through a request
 * object.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.model.response.AcquireByAccessCodeResponse
import com.welmelia.enlace.shared.common.domain.model.response.ContentRatingResponse
import com.welmelia.enlace.shared.common.domain.model.response.ProgramDetail

interface ContentService {
    suspend fun view(contentId: String): ResponseBase<ProgramDetail>

    suspend fun contentRating(contentId: String): ContentRatingResponse

    suspend fun rating(contentId: String, rating: String)

    /**
     * Reports the outcome of acquiring content only as a Boolean.
     */
    suspend fun acquire(contentId: String): Boolean

    suspend fun acquireByAccessCode(request: AcquireByAccessCodeRequest): AcquireByAccessCodeResponse
}
