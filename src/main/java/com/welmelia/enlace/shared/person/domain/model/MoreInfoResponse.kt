/*
 * Serializable payload of moreInfo, pairing a Person with a CatalogResponse.
 */
package com.welmelia.enlace.shared.person.domain.model

import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import kotlinx.serialization.Serializable

@Serializable
data class MoreInfoResponse(
    val person: Person, val catalogs: CatalogResponse
)
