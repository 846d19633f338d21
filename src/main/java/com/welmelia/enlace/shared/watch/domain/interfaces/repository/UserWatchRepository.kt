/*
 * Repository contract for a user's view records across the videos of one program season, wrapped
 * in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.watch.domain.model.response.UserViewsResponseData

interface UserWatchRepository {
    suspend fun getVideoUserViewsBySeason( programId: String, seasonNumber: Int ): ModelResponseRepo<List<UserViewsResponseData>>
}
