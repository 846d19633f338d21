/*
 * Declares suspending user calls: three parameterless list queries for books, audiobooks and
 * videos, user and plan lookups by user id, a token refresh, disabling an account and enabling
 * beta.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.auth.domain.model.response.AuthenticateResponse
import com.welmelia.enlace.shared.auth.domain.model.response.UserPlanResponse
import com.welmelia.enlace.shared.common.domain.model.InfoUserAudioBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.DisableAccountRequest
import com.welmelia.enlace.shared.common.domain.model.request.RefreshTokenRequest

interface UserService {

    /**
     * This call and the next two take no user id, unlike getUserById and getuserplan.
     */
    suspend fun getContentsUserPlayeds(): java.util.ArrayList<InfoUserBook>

    suspend fun getContentUserPlayedAudioBook(): java.util.ArrayList<InfoUserAudioBook>

    suspend fun getVideoUserViews(): java.util.ArrayList<InfoUserVideo>

    suspend fun getUserById(userId: String): UserData

    suspend fun getuserplan(userId: String): UserPlanResponse

    /**
     * Takes a RefreshTokenRequest and returns an AuthenticateResponse from the auth module's
     * model.
     */
    suspend fun refreshToken(request: RefreshTokenRequest): AuthenticateResponse

    suspend fun disableAccount(request: DisableAccountRequest)
    /**
     * Takes a user id and returns its result as a plain String.
     */
    suspend fun enableBeta(userId: String): String
}
