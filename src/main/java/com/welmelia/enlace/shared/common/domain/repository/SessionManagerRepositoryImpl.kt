/*
 * Gives the domain layer its session store through SessionManagerRepository by passing each call,
 * with its argument and result unchanged, to the injected SessionManagerService. The class holds
 * no state of its own, so any storing, reading, expiry check or clearing of tokens, user data,
 * dates and flags is done by the service. Nullable results such as the tokens, dates or user info
 * reach callers exactly as the service returns them, so callers must handle null themselves.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.UserData

/**
 * The service is the only dependency and the only place data is kept, so swapping it changes every
 * behaviour of this class.
 */
class SessionManagerRepositoryImpl(
    private val sessionManagerService: SessionManagerService
) : SessionManagerRepository {
    override fun saveAuthToken(token: String) {
        sessionManagerService.saveAuthToken(token)
    }

    override fun fetchAuthToken(): String? {
        return sessionManagerService.fetchAuthToken()
    }

    override fun saveAuthRefreshToken(refreshToken: String) {
        sessionManagerService.saveAuthRefreshToken(refreshToken)
    }

    override fun fetchAuthRefreshToken(): String? {
        return sessionManagerService.fetchAuthRefreshToken()
    }

    override fun saveDateImagePreLogin(date: String) {
        sessionManagerService.saveDateImagePreLogin(date)
    }

    override fun fetchDateImagePreLogin(): String? {
        return sessionManagerService.fetchDateImagePreLogin()
    }

    /**
     * A null userData is passed on as is, so whether saving null clears or stores anything depends
     * on the service.
     */
    override fun saveUserInfo(userData: UserData?) {
        sessionManagerService.saveUserInfo(userData)
    }

    override fun fetchUserInfo(): UserData? {
        return sessionManagerService.fetchUserInfo()
    }

    override fun isInitSession(): Boolean {
        return sessionManagerService.isInitSession()
    }

    /**
     * This result is non-null by type, unlike fetchUserInfo, so the service has to supply a String
     * even when no user is stored.
     */
    override fun fetchIdUser(): String {
        return sessionManagerService.fetchIdUser()
    }

    override fun saveAndroidId(id: String) {
        sessionManagerService.saveAndroidId(id)
    }

    override fun fetchAndroidId(): String {
        return sessionManagerService.fetchAndroidId()
    }

    override fun isExpiredToken(): Boolean {
        return sessionManagerService.isExpiredToken()
    }

    override fun saveWizardViewed() {
        sessionManagerService.saveWizardViewed()
    }

    override fun fetchWizardViewed(): Boolean {
        return sessionManagerService.fetchWizardViewed()
    }

    override fun saveShowAnimationMissionary(status: Boolean) {
        sessionManagerService.saveShowAnimationMissionary(status)
    }

    override fun fetchShowAnimationMissionary(): Boolean {
        return sessionManagerService.fetchShowAnimationMissionary()
    }

    override fun saveDateShowPreLogin(date: String) {
        sessionManagerService.saveDateShowPreLogin(date)
    }

    override fun fetchDateShowPreLogin(): String? {
        return sessionManagerService.fetchDateShowPreLogin()
    }

    /**
     * This only forwards the call, so any clearing of stored values is left to the service.
     */
    override fun logout() {
        sessionManagerService.logout()
    }
}
