/*
 * Serializable catalog record holding four strings and one Carousel.
 */
package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * Only id is var, so it can be reassigned after decoding.
 */
@Serializable
data class Catalog(
    var id: String,
    val name: String,
    val contentType: String,
    val type: String,
    val carousel: Carousel
)
