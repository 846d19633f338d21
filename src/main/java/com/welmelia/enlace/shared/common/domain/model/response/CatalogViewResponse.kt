package com.welmelia.enlace.shared.common.domain.model.response

import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import kotlinx.serialization.Serializable

/**
 * One page of home catalogs and how many catalogs there are in all.
 */
@Serializable
data class CatalogViewResponse(
    val catalogs: ArrayList<CatalogInfo> = arrayListOf(),
    val totalCatalogs: Int = 0,
)
