/*
 * Sends a prayer request through PrayService, with getResponse turning the outcome into a
 * ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.PrayRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.PrayService
import com.welmelia.enlace.shared.common.domain.model.request.PrayRequest
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class PrayRepositoryImpl(private val prayService: PrayService) : RepositoryBase(), PrayRepository {
    override suspend fun sendRequest(request: PrayRequest): ModelResponseRepo<Boolean> {
        return getResponse {
            // Whatever sendData returns is dropped; data is true only if it returns without
            // throwing, and null on failure.
            prayService.sendData(request)
            true
        }
    }
}
