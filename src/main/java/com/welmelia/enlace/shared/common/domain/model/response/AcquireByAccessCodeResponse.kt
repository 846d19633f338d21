/*
 * Serializable response with one nullable integer result, left null when absent.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AcquireByAccessCodeResponse (
    var result: Int? = null
)
