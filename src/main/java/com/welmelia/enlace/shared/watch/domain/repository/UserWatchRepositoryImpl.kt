/*
 * Gets the user's per-season video views through UserService, with getResponse turning a thrown
 * exception into ConnectionError or ServiceError and leaving data null.
 */
package com.welmelia.enlace.shared.watch.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.UserWatchRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.watch.domain.model.response.UserViewsResponseData

class UserWatchRepositoryImpl(private val userService: UserService) : RepositoryBase(), UserWatchRepository {
    /**
     * Arguments pass to the service unchanged; an empty list from the server is still Ok.
     */
    override suspend fun getVideoUserViewsBySeason(programId: String, seasonNumber: Int): ModelResponseRepo<List<UserViewsResponseData>> =
        getResponse { userService.getVideoUserViewsBySeason(programId, seasonNumber) }
}
