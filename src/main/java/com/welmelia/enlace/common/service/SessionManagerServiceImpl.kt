/*
 * Keeps session state: tokens, one-time flags and dates go into a private SharedPreferences file
 * named after the app, while user profile data stays only in memory on this instance. The token
 * helpers decode the stored access token as a JWT to read the user id and the expiry.
 * isInitSession and logout clear the tokens by writing empty strings rather than removing keys, so
 * readers treat empty the same as absent. Writes use apply, so later reads see them at once while
 * the disk write happens in the background.
 */
package com.welmelia.enlace.common.service

import android.content.Context
import android.content.SharedPreferences

import com.auth0.android.jwt.JWT
import com.welmelia.enlace.R
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.model.UserData

class SessionManagerServiceImpl( context: Context) : SessionManagerService {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        context.getString(R.string.app_name), Context.MODE_PRIVATE
    )
    /**
     * Never persisted, so it is lost when this instance or the process goes away, and it is
     * cleared by logout.
     */
    private var userDataData: UserData?= null

    override fun saveAuthToken(token: String) {
        with(prefs. edit()) {
            putString(USER_TOKEN, token )
            apply ()
        }
    }

    override fun fetchIdUser(): String {
        // Needs a stored, decodable token with a string "id" claim; otherwise the parser or a !!
        // throws.
        val decode = JWT(fetchAuthToken()!!).getClaim("id")
        return decode.asString()!!
    }

    override fun isExpiredToken(): Boolean {
        var isExpired = false
        try {
             val decode = JWT(fetchAuthToken().orEmpty())
            // The leeway of 20 seconds tolerates clock skew. A missing, empty or malformed token
            // makes the JWT constructor throw, so the method returns false in that case.
            isExpired = decode.isExpired(20)
        } catch (error: Exception) {
            //escapa si el token no existe o es invalido
        }
        return isExpired
    }

    override fun saveWizardViewed() {
        with(prefs. edit()) {
            putString(WIZARD_VIEWED, "true")
            apply()
        }
    }

    override fun fetchWizardViewed(): Boolean {
        // Flags are stored as the strings "true" or "false"; a missing or any other value reads as
        // false.
        val wizardViewed = prefs.getString(WIZARD_VIEWED, "false")
        return wizardViewed == "true"
    }

    override fun saveShowAnimationMissionary(status: Boolean) {
        with(prefs. edit()) {
            putString(SHOW_ANIMATION_MISSIONARY, status.toString())
            apply()
        }
    }

    override fun fetchShowAnimationMissionary(): Boolean {
        val showAnimationMissionary = prefs.getString(SHOW_ANIMATION_MISSIONARY, "false")
        return showAnimationMissionary == "true"
    }

    override fun saveDateShowPreLogin(date: String) {
        with(prefs.edit()) {
            putString(SHOW_PRE_LOGIN, date)
            apply()
        }
    }

    override fun fetchDateShowPreLogin(): String {
        // A missing date comes back as an empty string, never null.
        return prefs.getString(SHOW_PRE_LOGIN, "") ?: ""
    }

    override fun saveAndroidId(id: String) {
        with(prefs. edit()) {
            putString(ANDROID_ID, id)
            apply()
        }
    }

    override fun fetchAndroidId(): String {
        // A missing id comes back as an empty string, never null.
        return prefs.getString(ANDROID_ID, null) ?: ""
    }

    override fun fetchAuthToken(): String? {
        return prefs.getString(USER_TOKEN, null)
    }

    override fun saveAuthRefreshToken(refreshToken: String) {
        with(prefs. edit()) {
            putString(USER_REFRESH_TOKEN, refreshToken)
            apply ()
        }
    }

    override fun saveDateImagePreLogin(date: String) {
        with(prefs. edit()) {
            putString(USER_DATE_SAVE_IMAGE_PRE_LOGIN, date)
            apply ()
        }
    }

    override fun fetchDateImagePreLogin(): String? {
        return prefs.getString(USER_DATE_SAVE_IMAGE_PRE_LOGIN, null)
    }

    override fun fetchAuthRefreshToken(): String? {
        return prefs.getString(USER_REFRESH_TOKEN, null)
    }

    override fun saveUserInfo(userData: UserData?) {
        userDataData = userData
    }

    override fun fetchUserInfo(): UserData? {
        return userDataData
    }

    /**
     * A non-empty access token counts as a session without checking its expiry. For example, an
     * access token of "" with a refresh token of "abc" is valid, while both empty is invalid and
     * both are rewritten as "".
     */
    override fun isInitSession(): Boolean {
        var isValid= true
       val authToken = fetchAuthToken()
        if (authToken.isNullOrEmpty()) {
            val refreshToken = fetchAuthRefreshToken()
            isValid = refreshToken.isNullOrEmpty().not()
        }
        if (!isValid) {
            saveAuthRefreshToken("")
            saveAuthToken("")
        }
        return isValid
    }

    override fun logout() {
        saveAuthToken("")
        saveAuthRefreshToken("")
        userDataData = null
    }

    /**
     * These are the preference keys; changing one leaves the data stored under the old key
     * unreadable.
     */
    companion object {
        const val USER_TOKEN = "user_token"
        const val USER_REFRESH_TOKEN = "user_refresh_token"
        const val WIZARD_VIEWED = "wizard_viewed"
        const val SHOW_ANIMATION_MISSIONARY = "show_animation_missionary"
        const val SHOW_PRE_LOGIN = "show_pre_login"
        const val ANDROID_ID = "android_id"
        const val  USER_DATE_SAVE_IMAGE_PRE_LOGIN = "user_date_save_image_pre_login"
    }
}
