/*
 * Declares one suspend call that sends a PrayRequest and returns a Boolean inside
 * ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.request.PrayRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface PrayRepository {
    suspend fun sendRequest(request: PrayRequest): ModelResponseRepo<Boolean>
}
