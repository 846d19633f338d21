/*
 * Declares an analytics contract: events take an Events tag with LogData entries, screens take an
 * AppScreens value, and exceptions take an IdError code.
 */
package com.welmelia.enlace.common.service.firebase

import com.welmelia.enlace.common.navigation.AppScreens
import com.welmelia.enlace.shared.common.domain.model.LogData

interface FirebaseService {
    fun logEvent(event: Events, listData: List<LogData>)
    /**
     * Only url may be null; errorCode and contentId must always be passed.
     */
    fun logScreen(screen: AppScreens, errorCode: String, contentId: String, url: String?)
    fun logException(exception: Exception, idError: IdError)
    fun setUserId(idUser: String)
}
