package com.welmelia.enlace.shared.listen.domain.model.request

import kotlinx.serialization.Serializable

/**
 * Request body sent when progress is reported; secondHeard is mutable so progress can change.
 */
@Serializable
data class HeardRequest(
    val contentId: String,   // ID del contenido
    var secondHeard: Int     // Progreso en segundos
)
