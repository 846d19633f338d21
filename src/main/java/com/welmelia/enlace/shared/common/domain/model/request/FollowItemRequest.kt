/*
 * Serializable payload whose four fields, including the follow flag, may all be null.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class FollowItemRequest(
    val id: String?,
    val isFollow: Boolean?,
    val type: String?,
    val userId: String?,
)
