/*
 * Serializable person record nesting an Organization and a Contact. No property has a default, so
 * decoding fails if any key is absent, and imageURL is stored under the serialized name imageUrl.
 */
package com.welmelia.enlace.shared.person.domain.model

import com.welmelia.enlace.shared.common.domain.model.Contact
import com.welmelia.enlace.shared.common.domain.model.response.Organization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Person(
    val id: String,
    val type: String,
    val fullName: String,
    val organization: Organization,
    @SerialName("imageUrl")
    val imageURL: String,
    val description: String,
    val contact: Contact
)
