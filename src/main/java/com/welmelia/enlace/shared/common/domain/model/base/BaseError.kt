package com.welmelia.enlace.shared.common.domain.model.base

import kotlinx.serialization.Serializable

/**
 * One error of a ResponseBase envelope.
 */
@Serializable
data class BaseError(
    val code: String? = null,
    val message: String? = null,
)
