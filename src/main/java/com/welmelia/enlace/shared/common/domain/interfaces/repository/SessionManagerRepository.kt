/*
 * Declares plain, non-suspend save and fetch pairs for session values: wizard and animation flags,
 * auth and refresh tokens, user info, an Android id and pre-login dates, plus logout.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.UserData

interface SessionManagerRepository {
    fun saveWizardViewed()
    fun fetchWizardViewed(): Boolean
    fun saveAuthToken(token: String)
    /**
     * The token fetches may return null. fetchAndroidId and fetchIdUser are declared to return a
     * non-null String.
     */
    fun fetchAuthToken(): String?
    fun isExpiredToken(): Boolean
    fun saveAuthRefreshToken(refreshToken: String)
    fun fetchAuthRefreshToken(): String?
    fun saveUserInfo(userData: UserData?)
    fun fetchUserInfo(): UserData?
    fun saveAndroidId(id: String)
    fun fetchAndroidId(): String
    fun isInitSession(): Boolean
    fun fetchShowAnimationMissionary(): Boolean
    fun saveShowAnimationMissionary(status: Boolean)
    fun fetchIdUser(): String
    fun saveDateShowPreLogin(date: String)
    fun fetchDateShowPreLogin(): String?
    fun saveDateImagePreLogin(date: String)
    fun fetchDateImagePreLogin(): String?
    fun logout()
}
