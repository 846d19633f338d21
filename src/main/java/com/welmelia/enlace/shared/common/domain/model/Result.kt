package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Outcome of an account call (login, register, password, payment); resultEnum says which.
 */
@Serializable
data class Result(
    val resultEnum: ResultEnum,
    val message: String? = null,
)
