/*
 * Declares suspend calls about one content item: reading and setting its rating, acquiring it
 * directly or by access code, and loading its ProgramDetail.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.AcquireByAccessCodeRequest
import com.welmelia.enlace.shared.common.domain.model.response.AcquireByAccessCodeResponse
import com.welmelia.enlace.shared.common.domain.model.response.ContentRatingResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.ProgramDetail

interface ContentRepository {
    suspend fun contentRating(contentId: String): ModelResponseRepo<ContentRatingResponse>
    /**
     * Takes the rating as a String rather than a numeric type and answers with a Boolean.
     */
    suspend fun rating(contentId: String, rating: String): ModelResponseRepo<Boolean>
    suspend fun acquire(contentId: String): ModelResponseRepo<Boolean>
    suspend fun acquireByAccessCode(request: AcquireByAccessCodeRequest): ModelResponseRepo<AcquireByAccessCodeResponse>
    /**
     * view is the only call here whose payload is wrapped in ResponseBase as well as
     * ModelResponseRepo.
     */
    suspend fun view(contentId: String): ModelResponseRepo<ResponseBase<ProgramDetail>>
}
