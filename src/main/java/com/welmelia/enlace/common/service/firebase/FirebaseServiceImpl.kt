/*
 * Forwards app telemetry to Firebase and keeps no state of its own. setUserId tags both
 * Crashlytics and Analytics with the user. logEvent and logScreen turn their arguments into a
 * Bundle of string parameters for an Analytics event. logException writes a breadcrumb line, then
 * records the exception in Crashlytics.
 */
package com.welmelia.enlace.common.service.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

class FirebaseServiceImpl: FirebaseService {

    override fun setUserId(idUser: String?) {
        // A null id is sent as an empty string to both services.
        Firebase.crashlytics.setUserId(idUser?:"")
        Firebase.analytics.setUserId(idUser ?: "")
    }

    override fun logEvent(
        event: Events,
        listData: List<LogData>
    ) {
        val bundle = Bundle()
        listData.forEach{
            // If two entries share a key, the later one overwrites the earlier one in the Bundle.
            bundle.putString(it.key,it.value)
        }
        Firebase.analytics.logEvent(event.nameEvent, bundle)
    }

    override fun logScreen(
        screenTitle: String?,
        screenRoute: String?,
        errorCode: String?,
        contentId: String?,
        url: String?
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenTitle)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenRoute)
        // Each optional parameter is added only when it is non-null and non-empty.
        if (errorCode.isNullOrEmpty().not()) {
            // errorCode must exactly match the name of an IdError constant, or valueOf throws
            // IllegalArgumentException; the value sent is that constant's idError field.
            bundle.putString("ErrorCode", IdError.valueOf(errorCode!!).idError)
        }
        if (contentId.isNullOrEmpty().not()){
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId)
        }
        if (url.isNullOrEmpty().not()){
            bundle.putString("url_web_view", url)
        }
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
    }

    override fun logException( exception: Exception,idError: IdError) {
        // Logged first so that the line, formatted "<idError>-<name>", is attached to the report
        // that recordException creates.
        Firebase.crashlytics.log(idError.idError+"-"+idError.name)
        Firebase.crashlytics.recordException(exception)
    }
}
