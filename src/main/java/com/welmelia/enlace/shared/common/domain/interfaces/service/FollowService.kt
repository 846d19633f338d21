/*
 * Declares suspending follow calls keyed by a content id or a FollowItemRequest. Only
 * getFollowCheck returns data, a list of CheckFollowResponseItem, while the other two return Unit.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.request.FollowItemRequest
import com.welmelia.enlace.shared.common.domain.model.response.CheckFollowResponseItem

interface FollowService {
    suspend fun getFollowCheck(contentId: String): java.util.ArrayList<CheckFollowResponseItem>

    suspend fun getFollow(contentId: String)

    suspend fun getFollowItem(request: FollowItemRequest)
}
