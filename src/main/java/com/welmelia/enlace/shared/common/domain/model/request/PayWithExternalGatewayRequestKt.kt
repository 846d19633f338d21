/*
 * Extensions that overwrite the request's provider field in place with a fixed gateway name.
 */
@file:JvmName("PayWithExternalGatewayRequestKt")

package com.welmelia.enlace.shared.common.domain.model.request

fun PayWithExternalGatewayRequest.setApplePurchase() {
    provider = "Apple"
}

fun PayWithExternalGatewayRequest.setGooglePurchase() {
    provider = "GooglePay"
}
