package com.welmelia.enlace.shared.watch.domain.model

import kotlinx.serialization.Serializable

/**
 * A subtitle track of a video: language and file url.
 */
@Serializable
data class Subtitule(
    val language: String? = null,
    val label: String? = null,
    val url: String? = null,
)
