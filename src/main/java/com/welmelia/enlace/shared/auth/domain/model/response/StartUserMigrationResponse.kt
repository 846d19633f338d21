/*
 * Holds a single Result as its only serialized field, with no default value.
 */
package com.welmelia.enlace.shared.auth.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Result
import kotlinx.serialization.Serializable

@Serializable
data class StartUserMigrationResponse(
    val result: Result
)
