package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

/**
 * A resource (person, organization, topic, content) and whether the user follows it.
 */
@Serializable
data class CheckFollowResponseItem(
    val resourceId: String,
    val isFollow: Boolean = true,
    val type: String = "",
)
