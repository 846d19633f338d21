/*
 * Models one saved payment card as decoded by kotlinx.serialization, where any field missing from
 * the input takes its default.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

/**
 * When the input has no fullName, it is built from holderName and holderLastName, uppercased and
 * joined by a space, so "Ana" and "Ruiz" give "ANA RUIZ". isExpiredCard starts false and is
 * mutable, so other code can change it after decoding.
 */
@Serializable
data class GetUserCCResponse (
    val cardBrand: String? = null,
    val cardBrandName: String? = null,
    val cardHolderAddress: String? = null,
    val cardHolderCity: String? = null,
    val cardHolderCountryCode: String? = null,
    val cardHolderEmail: String? = null,
    val cardHolderIdentifier: String? = null,
    val cardHolderLastName: String? = null,
    val cardHolderName: String? = null,
    val cardHolderPostalCode: String? = null,
    val cardHolderState: String? = null,
    val cardHolderStateCode: String? = null,
    val cardId: String? = null,
    val cardImageUrl: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val isDefault: Boolean? = null,
    val last4: String? = null,
    val provider: String? = null,
    val fullName: String? = "${cardHolderName?.uppercase()} ${cardHolderLastName?.uppercase()}",
    var isExpiredCard: Boolean = false
)
