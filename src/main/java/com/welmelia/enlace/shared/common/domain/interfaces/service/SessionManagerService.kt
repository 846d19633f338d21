/*
 * Declares synchronous session storage: save and fetch calls for tokens, an Android id, pre-login
 * dates, the wizard flag, user info and an animation flag, plus checks for token expiry and
 * session start, and a logout call.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.UserData

interface SessionManagerService {
    fun isExpiredToken(): Boolean
    fun logout()
    fun isInitSession(): Boolean
    fun fetchIdUser(): String
    fun saveAndroidId(id: String)
    fun fetchAndroidId(): String
    fun saveAuthRefreshToken(refreshToken: String)
    /**
     * This fetch returns a nullable value, as do the auth token, pre-login image date and user
     * info fetches, so callers must handle their absence.
     */
    fun fetchAuthRefreshToken(): String?
    fun saveAuthToken(token: String)
    fun fetchAuthToken(): String?
    fun saveDateImagePreLogin(date: String)
    fun fetchDateImagePreLogin(): String?
    fun saveDateShowPreLogin(date: String)
    fun fetchDateShowPreLogin(): String
    fun saveWizardViewed()
    fun fetchWizardViewed(): Boolean

    fun saveUserInfo(userData: UserData?)
    fun fetchUserInfo(): UserData?
    fun saveShowAnimationMissionary(status: Boolean)
    fun fetchShowAnimationMissionary(): Boolean
}
