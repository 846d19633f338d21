/*
 * Declares the suspend contract for analytics: setting the user id, logging events, screens and
 * exceptions. Every call answers through a ModelResponseRepo of Boolean.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

interface AnalyticRepository {
    suspend fun setUserId(idUser: String): ModelResponseRepo<Boolean>
    suspend fun logEvent(event: Events, listData: List<LogData>): ModelResponseRepo<Boolean>
    /**
     * Takes five non-null strings, so callers that have no error code, content id or url must
     * still pass a value.
     */
    suspend fun logScreen(
        screenTitle: String,
        screenRoute: String,
        errorCode: String,
        contentId: String,
        url: String
    ): ModelResponseRepo<Boolean>

    suspend fun logException(exception: Exception, idError: IdError): ModelResponseRepo<Boolean>
}
