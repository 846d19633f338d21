/*
 * Bundles organization, people and catalog data into one serializable response; any part left out
 * of the input decodes as null.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationMoreInfoResponse(
    val organization: OrganizationInfo? = null,
    val people: People? = null,
    val catalogs : CatalogResponse? = null
)
