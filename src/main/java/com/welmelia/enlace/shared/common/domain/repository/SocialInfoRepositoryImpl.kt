/*
 * Loads social information for one content item by passing its id to SocialInfoService inside
 * getResponse from RepositoryBase, which returns the result as a ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.SocialInfoService
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.SocialInfoResponse

class SocialInfoRepositoryImpl(
    private val socialInfoService: SocialInfoService
) : RepositoryBase(), SocialInfoRepository {
    /**
     * The repository name differs from the service's getContentSocial, and the contentId goes
     * through unchanged.
     */
    override suspend fun getSocialInfo(contentId: String): ModelResponseRepo<SocialInfoResponse> {
        return getResponse {
            socialInfoService.getContentSocial(
                contentId
            )
        }
    }
}
