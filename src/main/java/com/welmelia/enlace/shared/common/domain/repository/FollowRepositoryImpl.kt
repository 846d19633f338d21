/*
 * Follow calls are forwarded to FollowService through getResponse, with no state kept.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FollowService
import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class FollowRepositoryImpl(private val followService: FollowService) : RepositoryBase(), FollowRepository {
    /**
     * Any value the service returns is dropped; true is handed on once the call returns.
     */
    override suspend fun getFollowInformation(contentId: String): ModelResponseRepo<Boolean> {
        return getResponse {
            followService.getFollow(contentId)
            true
        }
    }

    /**
     * The only call here that passes the service's data on: the service's list of
     * CheckFollowResponseItem.
     */
    override suspend fun getFollowCheck(contentId: String): ModelResponseRepo<ArrayList<CheckFollowResponseItem>> {
        return getResponse { followService.getFollowCheck(contentId) }
    }

    /**
     * Like getFollowInformation, this sends the request and replaces the service's result with
     * true.
     */
    override suspend fun getFollowItem(request: FollowItemRequest): ModelResponseRepo<Boolean> {
        return getResponse {
            followService.getFollowItem(request)
            true
        }
    }
}
