/*
 * Serializable payment request for an external gateway, with each property mapped to a PascalCase
 * JSON key by SerialName.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are nullable; only purchaseType and provider are mutable, and provider defaults to
 * null.
 */
@Serializable
data class PayWithExternalGatewayRequest(
    @SerialName("UserId")
    val userId: String?,

    @SerialName("ContentId")
    val contentId: String?,

    @SerialName("PlanId")
    val planId: String?,

    @SerialName("PurchaseType")
    var purchaseType: String?,

    @SerialName("IsMobile")
    val isMobile: Boolean?,

    @SerialName("SubTotal")
    val subTotal: Double?,

    @SerialName("Currency")
    val currency: String?,

    @SerialName("Description")
    val description: String?,

    @SerialName("CardToken")
    val cardToken: String?,

    @SerialName("Provider")
    var provider: String? = null,
)
