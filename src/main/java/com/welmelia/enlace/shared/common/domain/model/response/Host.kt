/*
 * Serializable host record; only avatarUrl and isFollow have defaults, and isFollow alone can be
 * changed after creation.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Host(
    val id: String?,
    val fullName: String?,
    val publish: Boolean?,
    val avatarUrl: String? = null,
    var isFollow: Boolean = false
)
