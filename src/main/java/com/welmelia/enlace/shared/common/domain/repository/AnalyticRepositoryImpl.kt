/*
 * Wraps FirebaseService's calls, which return nothing, as suspend calls so analytics goes through
 * the same getResponse path and ModelResponseRepo type as the other repositories here.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.AnalyticRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.IdError

/**
 * Analytics through the FirebaseService; each call yields true once the service took it.
 */
class AnalyticRepositoryImpl(private val firebaseService: FirebaseService) : RepositoryBase(), AnalyticRepository {
    /**
     * The block's last expression, true, is the value getResponse receives; the service call
     * itself returns nothing to pass on.
     */
    override suspend fun setUserId(idUser: String): ModelResponseRepo<Boolean> {
        return getResponse {
            firebaseService.setUserId(idUser)
            true
        }
    }

    override suspend fun logEvent(event: Events, listData: List<LogData>): ModelResponseRepo<Boolean> {
        return getResponse {
            firebaseService.logEvent(event, listData)
            true
        }
    }

    /**
     * All five strings are non-null here, though FirebaseService takes nullable ones; they pass
     * through unchanged, so what an empty string means is up to the service implementation.
     */
    override suspend fun logScreen(
        screenTitle: String,
        screenRoute: String,
        errorCode: String,
        contentId: String,
        url: String
    ): ModelResponseRepo<Boolean> {
        return getResponse {
            firebaseService.logScreen(screenTitle, screenRoute, errorCode, contentId, url)
            true
        }
    }

    override suspend fun logException(exception: Exception, idError: IdError): ModelResponseRepo<Boolean> {
        return getResponse {
            firebaseService.logException(exception, idError)
            true
        }
    }
}
