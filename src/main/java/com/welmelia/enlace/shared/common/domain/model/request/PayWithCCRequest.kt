/*
 * Holds the payer, card, amount and address details of a card payment as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayWithCCRequest(

    val userId: String,
    val contentType: String,
    val contentId: String,
    val planId: String,
    val purchaseType: String,
    val isCardDefault: Boolean,
    val payerName: String,
    val payerLastName: String,
    val cardId: String,
    val cardNumber: String,
    val cardExpiryYear: String,
    val cardExpiryMonth: String,
    val subTotal: Double,
    val taxes: Double,
    val currency: String,
    val description: String,
    val address: String,
    val city: String,
    val state: String,
    val countryCode: String,
    @Required
    val markAsDefaultCard: Boolean = true,
    @Required
    val saveCard: Boolean = false,
    @Required
    val provider: String = "Chargebee",
    @Required
    val isMobile: Boolean = true,
    @Required
    val cardToken: String? = null,
    @Required
    val payerDocument: String? = null,
    @Required
    val payerEmail: String? = null,
    @Required
    val postalCode: String? = null,
    @Required
    val stateCode: String? = null,
    @SerialName("cardCCV")
    val cardCcv: String? = null,
    @Required
    val transactionId: String? = null,
    @Required
    val district: String? = null,

    )
