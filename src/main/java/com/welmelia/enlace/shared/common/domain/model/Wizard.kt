package com.welmelia.enlace.shared.common.domain.model

import kotlinx.serialization.Serializable

/**
 * One page of the welcome wizard.
 */
@Serializable
data class Wizard(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
)
