package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Pay-per-view prices of a content for one plan (planId); rentalDays is the rental length.
 */
@Serializable
data class PpvData(
    val planId: String,
    val purchasePrice: String? = null,
    val rentalPrice: String? = null,
    val rentalDays: Int? = null,
)
