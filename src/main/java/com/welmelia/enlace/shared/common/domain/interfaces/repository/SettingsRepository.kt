/*
 * Declares one suspend call that looks up a setting by name and returns a
 * GetByNameSettingsResponse.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.GetByNameSettingsResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface SettingsRepository {
    suspend fun getByName(name: String): ModelResponseRepo<GetByNameSettingsResponse>
}
