/*
 * Declares one suspend call with no arguments that returns a List of HeroResponse inside
 * ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface HeroRepository {
    suspend fun getAll(): ModelResponseRepo<List<HeroResponse>>
}
