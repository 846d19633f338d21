package com.welmelia.enlace.shared.auth.domain.model

import kotlinx.serialization.Serializable

/**
 * Card and billing address sent with a subscription payment.
 */
@Serializable
data class CardInfo(
    val firstName: String,
    val lastName: String,
    val city: String,
    val district: String,
    val country: String,
    val state: String,
    val address: String,
    val number: String,
    val cvv: String,
    val exp_year: Int,
    val exp_month: Int,
    val zipCode: String,
)
