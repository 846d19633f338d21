/*
 * Serializable result of a payment made through an external gateway, carrying separate error
 * fields, identifiers and a url.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts a payload that omits any key.
 */
@Serializable
data class PayWithExternalGatewayResponse(
    val cardBrand: String? = null,
    val enlacePlusError: String? = null,
    val gatewayError: String? = null,
    val idAtGateway: String? = null,
    val message: String? = null,
    val success: Boolean? = null,
    val traceIdentifier: String? = null,
    val url: String? = null
)
