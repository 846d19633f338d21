package com.welmelia.enlace.shared.auth.domain.model.request

import com.welmelia.enlace.shared.auth.domain.model.CardInfo
import kotlinx.serialization.Serializable

/**
 * Subscription checkout: value in cents, the plan and the card to charge.
 */
@Serializable
data class PaymentRequest(
    val idUser: String?,
    val value: Int,
    val userEmail: String,
    val userName: String,
    val zipcode: String,
    val plan: String,
    val cardInfo: CardInfo,
    val document: String? = null,
)
