/*
 * Declares logging hooks for events with their LogData, screen views, exceptions tagged with an
 * IdError, and the current user id. None of these functions suspend, and every logScreen parameter
 * may be null.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

interface FirebaseService {
    fun logEvent(event: Events, listData: List<LogData>)
    fun logScreen(
        screenTitle: String?,
        screenRoute: String?,
        errorCode: String?,
        contentId: String?,
        url: String?
    )

    fun logException(exception: Exception, idError: IdError)
    fun setUserId(idUser: String?)
}
