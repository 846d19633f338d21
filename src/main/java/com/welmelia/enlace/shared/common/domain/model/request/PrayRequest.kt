/*
 * Holds a user's prayer request for serialization, writing its fields under the JSON keys
 * EnlacePlusID and Peticion.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrayRequest(
    @SerialName("EnlacePlusID")
    val userId: String,
    @SerialName("Peticion")
    val request: String
)
