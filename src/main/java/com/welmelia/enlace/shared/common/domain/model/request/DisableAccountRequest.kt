/*
 * Carries one text value for an account-disabling request body.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DisableAccountRequest {
    /**
     * Serialized under the key id, not reason.
     */
    @SerialName("id")
    var reason: String = ""
}
