/*
 * Declares a single suspend call that returns the plan list unwrapped.
 */
package com.welmelia.enlace.shared.auth.domain.interfaces.service

import com.welmelia.enlace.shared.auth.domain.model.response.GetPlansResponse

interface PlanService {
    suspend fun getPlans(): List<GetPlansResponse>
}
