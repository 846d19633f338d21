/*
 * Wraps the user-related calls of UserService, running each one inside the block given to
 * getResponse from RepositoryBase, so every method returns a ModelResponseRepo instead of the raw
 * service result. The repository keeps no state or cache, and arguments such as ids and the
 * disable request pass through unchanged.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.auth.domain.model.response.UserPlanResponse
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.common.domain.model.InfoUserAudioBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.DisableAccountRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

import java.util.ArrayList

class UserRepositoryImpl(private val userService: UserService) : RepositoryBase(), UserRepository {

    override suspend fun getVideoUserViews(): ModelResponseRepo<ArrayList<InfoUserVideo>> {
        return getResponse {
            userService.getVideoUserViews()
        }
    }

    override suspend fun getUserById(id: String): ModelResponseRepo<UserData> {
        return getResponse {
            userService.getUserById(id)
        }
    }

    override suspend fun getContentsUserPlayeds(): ModelResponseRepo<ArrayList<InfoUserBook>> {
        return getResponse {
            userService.getContentsUserPlayeds()
        }
    }

    /**
     * The block ignores whatever disableAccount returns and ends with true, so getResponse gets
     * true only once the service call has returned without throwing.
     */
    override suspend fun disableAccount(request: DisableAccountRequest): ModelResponseRepo<Boolean> {
        return getResponse {
            userService.disableAccount(request)
            true
        }
    }

    /**
     * This maps to the service method spelled getuserplan, and the id is passed as given.
     */
    override suspend fun getUserPlan(id: String): ModelResponseRepo<UserPlanResponse> {
        return getResponse {
            userService.getuserplan(id)
        }
    }

    override suspend fun getContentsUserPlayedAudioBook(): ModelResponseRepo<ArrayList<InfoUserAudioBook>> {
        return getResponse {
            userService.getContentUserPlayedAudioBook()
        }
    }

    /**
     * The String from the service is wrapped as it is returned.
     */
    override suspend fun enableBeta(userId: String): ModelResponseRepo<String> {
        return getResponse {
            userService.enableBeta(userId)
        }
    }
}
