/*
 * Exposes the plan list by running PlanService.getPlans inside RepositoryBase's getResponse, so
 * the caller receives a ModelResponseRepo wrapping a List of GetPlansResponse; no state is kept
 * besides the injected service.
 */
package com.welmelia.enlace.shared.auth.domain.repository

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.PlanRepository
import com.welmelia.enlace.shared.auth.domain.interfaces.service.PlanService
import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase

class PlanRepositoryImpl(private val planService: PlanService) : RepositoryBase(), PlanRepository {
    override suspend fun getPlans(): ModelResponseRepo<List<GetPlansResponse>> {
        return getResponse {
            planService.getPlans()
        }
    }
}
