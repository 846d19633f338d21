/*
 * Serializable plan reference whose id and name both decode to null when absent.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class UserPlan(
    val id: String? = null,
    val name: String? = null
)
