/*
 * A serializable page of search results: a total count plus the items, each null when missing from
 * the input.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class PagingResponse(
    val total : Int? = null,
    val items : ArrayList<ResultSearchItem>? = null
)
