package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import java.io.IOException

/**
 * Base of every repository: getResponse runs the service call and wraps its value or failure in
 * a ModelResponseRepo, so no service exception reaches the callers.
 */
open class RepositoryBase {
    /**
     * IOException must be caught before Exception. Otherwise network failures would be reported as
     * ServiceError.
     */
    suspend fun <T> getResponse(call: suspend () -> T): ModelResponseRepo<T> {
        return try {
            ModelResponseRepo(EnumResultRepo.Ok, call())
        } catch (e: IOException) {
            // No answer from the server (no network, refused, timed out)
            ModelResponseRepo(EnumResultRepo.ConnectionError, null, e)
        } catch (e: Exception) {
            // Error status from the server or a body that does not fit the model
            ModelResponseRepo(EnumResultRepo.ServiceError, null, e)
        }
    }
}
