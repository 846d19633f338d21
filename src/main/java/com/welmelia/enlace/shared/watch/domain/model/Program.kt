/*
 * Holds one program's identifiers, season, episode and year text, publication flag, optional ppv
 * list, and acquired, expiry and validity fields as a serializable value.
 */
package com.welmelia.enlace.shared.watch.domain.model

import com.welmelia.enlace.shared.common.domain.model.PpvData
import kotlinx.serialization.Serializable

/**
 * Because ppv and validDays default to null, kotlinx.serialization can decode input that omits
 * them, but every other field must be present.
 */
@Serializable
data class Program(
    val id: String,
    val program: String?,
    val organization: String,
    val season: String,
    val episode: String,
    val year: String,
    val videoId: String,
    val programId: String,
    val organizationId: String,
    val organizationPublished: Boolean,
    val ppv: List<PpvData>? = null,
    val acquired: Boolean,
    val expireDate: String?,
    val validDays: Long? = null
)
