/*
 * Declares one argument-free lookup that returns the plan list wrapped in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.repository

import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface PlanRepository {
    suspend fun getPlans(): ModelResponseRepo<List<GetPlansResponse>>
}
