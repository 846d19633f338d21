package com.welmelia.enlace.shared.common.domain.model

/**
 * One analytics parameter: key and value of the logged event.
 */
data class LogData(
    val key: String,
    val value: String,
)
