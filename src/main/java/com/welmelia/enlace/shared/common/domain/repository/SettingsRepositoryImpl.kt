/*
 * Fetches one setting by name through SettingsService, running the call inside getResponse from
 * RepositoryBase so the caller gets a ModelResponseRepo wrapping GetByNameSettingsResponse.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.SettingsService
import com.welmelia.enlace.shared.common.domain.model.response.GetByNameSettingsResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class SettingsRepositoryImpl(private val settingsService: SettingsService) : RepositoryBase(), SettingsRepository {
    /**
     * The name is passed through unchanged, and no check for an empty name is made here.
     */
    override suspend fun getByName(name: String): ModelResponseRepo<GetByNameSettingsResponse> {
        return getResponse { settingsService.getByName(name) }
    }
}
