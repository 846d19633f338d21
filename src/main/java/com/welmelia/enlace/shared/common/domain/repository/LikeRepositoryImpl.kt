/*
 * Forwards a content id to LikeService; getLikeInformation drops the service's result and hands
 * true to getResponse once the call returns.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.LikeService
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class LikeRepositoryImpl(private val likeService: LikeService) : RepositoryBase(), LikeRepository {
    override suspend fun getLikeInformation(contentId: String): ModelResponseRepo<Boolean> {
        return getResponse {
            likeService.getLike(contentId)
            true
        }
    }
}
