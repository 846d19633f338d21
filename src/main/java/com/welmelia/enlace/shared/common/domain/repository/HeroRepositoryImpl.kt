/*
 * Loads every hero entry in one HeroService call and returns the service's list through
 * getResponse; no paging, caching or filtering happens here.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.HeroRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.HeroService
import com.welmelia.enlace.shared.common.domain.model.response.HeroResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class HeroRepositoryImpl(private val heroService: HeroService) : RepositoryBase(), HeroRepository {
    override suspend fun getAll(): ModelResponseRepo<List<HeroResponse>> {
        return getResponse { heroService.getAll() }
    }
}
