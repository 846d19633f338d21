/*
 * Serializable payload carrying the address, amount and purchase details for a tax-calculation
 * preview.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviewTaxesCalculationRequest(
    @SerialName("adressLine1")
    val addressLine1: String,
    val city: String,
    val countryCode: String,
    val amount: Double,
    val contentType: String,
    val purchaseType: String
)
