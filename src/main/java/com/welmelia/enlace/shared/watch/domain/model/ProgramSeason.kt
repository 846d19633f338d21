/*
 * Serializable season record carrying an id, a name, a separate item count and its catalog
 * entries; totalItems is stored independently of the list.
 */
package com.welmelia.enlace.shared.watch.domain.model

import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import kotlinx.serialization.Serializable

@Serializable
data class ProgramSeason(
    val id: String,
    val name: String,
    val totalItems: Int,
    val contentCatalogViewModels : List<InfoContentCatalog>
)
