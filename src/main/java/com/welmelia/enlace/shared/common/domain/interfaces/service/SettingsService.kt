/*
 * Declares one suspending call that looks up settings by a name string.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.response.GetByNameSettingsResponse

interface SettingsService {
    suspend fun getByName(name: String): GetByNameSettingsResponse
}
