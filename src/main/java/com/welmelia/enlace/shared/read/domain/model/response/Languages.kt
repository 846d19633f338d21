/*
 * Serializable, deprecated data class holding three nullable strings (name, code, imageUrl), each
 * null when not given.
 */
package com.welmelia.enlace.shared.read.domain.model.response

import kotlinx.serialization.Serializable

@Deprecated("This fun will be removed", ReplaceWith("Content/view"))
@Serializable
data class Languages(
    var name: String? = null,
    var code: String? = null,
    var imageUrl: String? = null
)
