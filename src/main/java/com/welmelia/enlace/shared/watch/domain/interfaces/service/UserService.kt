/*
 * User-view service contract that WatchModule builds as UserServiceImpl for
 * UserWatchRepositoryImpl.
 */
package com.welmelia.enlace.shared.watch.domain.interfaces.service

import com.welmelia.enlace.shared.watch.domain.model.response.UserViewsResponseData

interface UserService {
    suspend fun getVideoUserViewsBySeason( programId: String, seasonNumber: Int ): List<UserViewsResponseData>
}
