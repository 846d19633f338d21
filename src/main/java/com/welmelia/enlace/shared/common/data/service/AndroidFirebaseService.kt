package com.welmelia.enlace.shared.common.data.service

import android.content.Context
import android.util.Log
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

/**
 * FirebaseService for screens that build their own. The Firebase project's configuration is not
 * part of this tree, so Analytics and Crashlytics cannot start: events and errors go to the
 * Android log instead.
 */
class AndroidFirebaseService(private val context: Context) : FirebaseService {
    override fun logEvent(event: Events, listData: List<LogData>) {
        Log.i(TAG, "${event.nameEvent} ${listData.joinToString { "${it.key}=${it.value}" }}")
    }

    override fun logScreen(
        screenTitle: String?,
        screenRoute: String?,
        errorCode: String?,
        contentId: String?,
        url: String?
    ) {
        Log.i(TAG, "screen_view $screenTitle $screenRoute $errorCode $contentId $url")
    }

    override fun logException(exception: Exception, idError: IdError) {
        Log.e(TAG, idError.idError + "-" + idError.name, exception)
    }

    override fun setUserId(idUser: String?) {
        Log.i(TAG, "userId $idUser")
    }

    private companion object {
        const val TAG = "AndroidFirebaseService"
    }
}
