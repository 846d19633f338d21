/*
 * Serializable holder of two flags, a plan id and a UserPlan; each defaults to null, so absent
 * keys still deserialize.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class UserPlanResponse(
    val isSubscriptionPlanEnabled: Boolean? = null,
    val subscriptionActivePlanEnabled: Boolean? = null,
    val subscriptionPlanId: String? = null,
    val userPlan: UserPlan? = null
)
