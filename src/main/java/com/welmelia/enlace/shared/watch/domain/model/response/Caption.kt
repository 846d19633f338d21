/*
 * Serializable caption cue whose every field has a default, so missing JSON keys still decode.
 */
package com.welmelia.enlace.shared.watch.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Caption(
    var index: Int = 0,
    var startTime: Int? = null,
    var endTime: Int? = null,
    var lines: List<String> = emptyList(),
)
