/*
 * Groups optional phone, email, address, website and social profile links into one serializable
 * value.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any of these keys.
 */
@Serializable
data class Contact(
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val mapAddress: MapAddress? = null,
    val webSite: String? = null,
    val facebookUrl: String? = null,
    val instagramUrl: String? = null,
    val xUrl: String? = null,
)
