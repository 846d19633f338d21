package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.Serializable

/**
 * Request to acquire content by access code
 */
@Serializable
data class AcquireByAccessCodeRequest(
    var accessCode: String? = null,
    var contentId: String? = null,
    var userId: String? = null
)
