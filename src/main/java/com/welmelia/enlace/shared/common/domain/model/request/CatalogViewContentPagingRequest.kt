package com.welmelia.enlace.shared.common.domain.model.request

import kotlinx.serialization.Serializable

/**
 * Carries slider paging values plus content and catalog identifiers; the three list flags default
 * to false, so decoding input that omits them still succeeds.
 */
@Deprecated("This class will be removed")
@Serializable
data class CatalogViewContentPagingRequest(
    var sliderPage: Int,
    var sliderItems: Int,
    var contentType: String,
    var catalogId: String,
    var isMyList: Boolean = false,
    var isMySee: Boolean = false,
    var isRecommended: Boolean = false
)
