/*
 * Holds a span of time as separate parts and totals; every field is optional and defaults to null
 * when omitted.
 */
package com.welmelia.enlace.shared.common.domain.model

data class Duration(
    val days: Int? = null,
    val hours: Int? = null,
    val milliseconds: Int? = null,
    val minutes: Int? = null,
    val seconds: Int? = null,
    val ticks: Int? = null,
    val totalDays: Int? = null,
    val totalHours: Int? = null,
    val totalMilliseconds: Int? = null,
    val totalMinutes: Int? = null,
    val totalSeconds: Int? = null
)
