/*
 * Declares suspend user calls: loading a user or a plan by id, listing viewed or played content
 * without an id argument, enabling beta, and disabling an account.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.auth.domain.model.response.UserPlanResponse
import com.welmelia.enlace.shared.common.domain.model.InfoUserAudioBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserBook
import com.welmelia.enlace.shared.common.domain.model.InfoUserVideo
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.model.request.DisableAccountRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface UserRepository {
    suspend fun getUserById(id: String): ModelResponseRepo<UserData>
    /**
     * This call and the next two take no user id. They return java.util.ArrayList lists of
     * InfoUserVideo, InfoUserAudioBook and InfoUserBook records.
     */
    suspend fun getVideoUserViews(): ModelResponseRepo<java.util.ArrayList<InfoUserVideo>>
    suspend fun getContentsUserPlayedAudioBook(): ModelResponseRepo<java.util.ArrayList<InfoUserAudioBook>>
    suspend fun getContentsUserPlayeds(): ModelResponseRepo<java.util.ArrayList<InfoUserBook>>
    /**
     * enableBeta answers with a String rather than the Boolean returned by disableAccount.
     */
    suspend fun enableBeta(userId: String): ModelResponseRepo<String>
    suspend fun getUserPlan(id: String): ModelResponseRepo<UserPlanResponse>
    suspend fun disableAccount(request: DisableAccountRequest): ModelResponseRepo<Boolean>
}
