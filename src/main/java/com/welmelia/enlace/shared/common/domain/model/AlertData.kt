/*
 * Serializable alert record: name can be reassigned, id cannot, and isoCode is optional.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AlertData(var name: String, val id: String, val isoCode: String = "")
{

}
