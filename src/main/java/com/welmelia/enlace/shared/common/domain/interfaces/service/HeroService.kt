/*
 * Declares one parameterless suspending call that returns a list of HeroResponse.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse

interface HeroService {
    suspend fun getAll(): List<HeroResponse>
}
