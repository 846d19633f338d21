/*
 * Holds mutable paging, limit and sorting parameters for requesting one content section of a
 * catalog, encoded with kotlinx.serialization.
 */
package com.welmelia.enlace.shared.common.domain.model.request

import com.welmelia.enlace.shared.common.domain.utilities.empty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires top, pagesLoaded, contentType and sectionName, since only they lack defaults;
 * ordering fields use the keys orderByDesc and orderByField.
 */
@Deprecated("This class will be removed")
@Serializable
data class CatalogViewRequest(
    var page: Int = 0,
    var pagingDisable: Boolean = false,
    var topDisable: Boolean = false,
    var top: Int,
    var pagesLoaded: Int,
    var contentType: String,
    var sectionName: String,
    @SerialName("orderByDesc") var orderDescending: Boolean = false,
    @SerialName("orderByField") var orderBy: String = String.empty(),
)
