/*
 * An organization's id, name, image, description and contact, as deserialized; every field is
 * optional and defaults to null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Contact
import kotlinx.serialization.Serializable

@Serializable
data class OrganizationInfo(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    val contact: Contact? = null,
)
