/*
 * Holds a serializable tax preview result. Its amounts, codes and status may each be null, but
 * success has no default and must always be given.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PreviewTaxesCalculationResponse(
    val code: String?,
    val status: String?,
    val totalAmount: Double?,
    val totalTax: Double?,
    val totalTaxable: Double?,
    val totalTaxCalculated: Double?,
    val taxCode: String?,
    val success: Boolean
)
