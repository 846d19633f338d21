package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Pay-per-view price of a content for the user's plan.
 */
@Serializable
data class Ppv(
    val planId: String? = null,
    val purchasePrice: String? = null,
    val rentalPrice: String? = null,
    val validDays: Long? = null,
    val acquired: Boolean = false,
)
