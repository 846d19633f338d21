/*
 * Turns FirebaseService calls into Firebase calls: events and screen views become Analytics events
 * built from a Bundle, and exceptions become Crashlytics records; no state is kept between calls.
 */
package com.welmelia.enlace.shared.common.data.service

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

/**
 * FirebaseService for screens that build their own: events and screens go to Firebase Analytics,
 * errors to Crashlytics, as the app's injected FirebaseServiceImpl sends them. The context is the
 * one its callers hand over; Firebase's Kotlin entries need none.
 */
class AndroidFirebaseService(context: Context) : FirebaseService {
    /**
     * Each LogData becomes one string parameter of the event; a key given twice keeps its last
     * value, since Bundle.putString replaces it.
     */
    override fun logEvent(event: Events, listData: List<LogData>) {
        val bundle = Bundle()
        listData.forEach { bundle.putString(it.key, it.value) }
        Firebase.analytics.logEvent(event.nameEvent, bundle)
    }

    override fun logScreen(
        screenTitle: String?,
        screenRoute: String?,
        errorCode: String?,
        contentId: String?,
        url: String?
    ) {
        // Name and class are always put, even when null; the other three are put only when
        // non-empty.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenTitle)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenRoute)
        // errorCode must be the name of an IdError constant, since valueOf throws
        // IllegalArgumentException otherwise; the parameter holds that constant's idError, not its
        // name.
        if (!errorCode.isNullOrEmpty()) bundle.putString("ErrorCode", IdError.valueOf(errorCode).idError)
        if (!contentId.isNullOrEmpty()) bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId)
        if (!url.isNullOrEmpty()) bundle.putString("url_web_view", url)
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun logException(exception: Exception, idError: IdError) {
        // Logs the idError-name breadcrumb before recordException so the report carries it.
        Firebase.crashlytics.log(idError.idError + "-" + idError.name)
        Firebase.crashlytics.recordException(exception)
    }

    override fun setUserId(idUser: String?) {
        // Null goes to both as an empty string.
        Firebase.crashlytics.setUserId(idUser ?: "")
        Firebase.analytics.setUserId(idUser ?: "")
    }
}
