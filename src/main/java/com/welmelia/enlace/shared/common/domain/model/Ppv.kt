package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Pay-per-view offer of a content; isParentPpv marks a price set on the parent (the program).
 */
@Serializable
data class Ppv(
    val id: String? = null,
    val purchasePrice: String? = null,
    val rentalPrice: String? = null,
    val rentalDays: Long? = null,
    val isParentPpv: Boolean = false,
)
