/*
 * In-memory doubles for the app's Firebase logging and session services. Firebase records every
 * logged event together with a copy of its data, and every exception's error id; it ignores
 * screens and user ids. MemorySession keeps the auth token, refresh token and user in plain
 * fields. A test therefore starts a session by saving a token, and logout clears all three fields.
 */
package com.welmelia.enlace

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.UserData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

/** Keeps what the app logs to Firebase: each event with its data, and the ids of the errors. */
class Firebase : FirebaseService {
    /**
     * Entries are appended in call order; listData is copied with toList, so the caller's later
     * edits leave recorded data unchanged.
     */
    val logged = mutableListOf<Pair<Events, List<LogData>>>()
    /**
     * Recomputed on every read, so it lists the events logged up to that moment.
     */
    val events get() = logged.map { it.first }
    val errors = mutableListOf<IdError>()
    override fun logEvent(event: Events, listData: List<LogData>) { logged += event to listData.toList() }
    override fun logScreen(screenTitle: String?, screenRoute: String?, errorCode: String?, contentId: String?, url: String?) {}
    /**
     * Only the IdError is kept; the exception itself is discarded.
     */
    override fun logException(exception: Exception, idError: IdError) { errors += idError }
    override fun setUserId(idUser: String?) {}
}

/** Keeps the session in memory, as the app's SharedPreferences-backed service does on a device. */
class MemorySession : SessionManagerService {
    var token = ""; var refresh = ""; var user: UserData? = null
    override fun isExpiredToken() = false
    override fun logout() { token = ""; refresh = ""; user = null }
    /**
     * The session counts as started only while the saved auth token is non-empty.
     */
    override fun isInitSession() = token.isNotEmpty()
    /**
     * Falls back to an empty id when no user has been saved.
     */
    override fun fetchIdUser() = user?.id ?: ""
    override fun saveAndroidId(id: String) {}
    override fun fetchAndroidId() = "test-device"
    override fun saveAuthRefreshToken(refreshToken: String) { refresh = refreshToken }
    override fun fetchAuthRefreshToken() = refresh
    override fun saveAuthToken(token: String) { this.token = token }
    override fun fetchAuthToken() = token
    override fun saveDateImagePreLogin(date: String) {}
    override fun fetchDateImagePreLogin() = ""
    override fun saveDateShowPreLogin(date: String) {}
    override fun fetchDateShowPreLogin() = ""
    override fun saveWizardViewed() {}
    override fun fetchWizardViewed() = true
    override fun saveUserInfo(userData: UserData?) { user = userData }
    override fun fetchUserInfo() = user
    override fun saveShowAnimationMissionary(status: Boolean) {}
    override fun fetchShowAnimationMissionary() = false
}
