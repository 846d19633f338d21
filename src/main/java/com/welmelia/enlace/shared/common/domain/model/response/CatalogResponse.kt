/*
 * Decodes a total and a catalog list read from the "items" key.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.Catalog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both keys are required when decoding.
 */
@Serializable
class CatalogResponse(
    val total: Int,
    @SerialName("items") val catalogs: List<Catalog>
)
