/*
 * Pairs an EnumResultRepo status with nullable data and an exception that defaults to null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

data class ModelResponseRepo<T>(
    val enumResult: EnumResultRepo,
    val data: T?,
    val exception: Exception? = null,
)
