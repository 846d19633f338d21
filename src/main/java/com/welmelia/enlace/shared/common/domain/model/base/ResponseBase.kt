/*
 * Serializable response envelope carrying an optional value, optional errors and a success flag.
 */
package com.welmelia.enlace.shared.common.domain.model.base

import kotlinx.serialization.Serializable

@Serializable
data class ResponseBase<T>(
    var value : T?,
    var errors : ArrayList<BaseError>?,
    var success : Boolean,
)
