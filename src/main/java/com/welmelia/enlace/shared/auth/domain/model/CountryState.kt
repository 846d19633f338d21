package com.welmelia.enlace.shared.auth.domain.model

import kotlinx.serialization.Serializable

/**
 * A state, department or district of a country.
 */
@Serializable
data class CountryState(
    val id: String? = null,
    val code: String? = null,
    var nameEnglish: String? = null,
)
