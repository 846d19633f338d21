/*
 * Serializable paged query holding a page number, rows per page and a mutable list of custom
 * filters.
 */
package com.welmelia.enlace.shared.listen.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class PodcastGetViewRequest(
    var customFilters: ArrayList<CustomFilters> = arrayListOf(),
    var page: Int,
    var rowsPage: Int
)
