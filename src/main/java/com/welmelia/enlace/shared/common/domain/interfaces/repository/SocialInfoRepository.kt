/*
 * Declares one suspend call that fetches a SocialInfoResponse for a content id inside
 * ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.SocialInfoResponse

interface SocialInfoRepository {
    suspend fun getSocialInfo(contentId: String): ModelResponseRepo<SocialInfoResponse>
}
