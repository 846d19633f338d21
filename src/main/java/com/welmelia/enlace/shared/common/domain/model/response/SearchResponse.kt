/*
 * Wraps an optional paging response for serialization, which defaults to null when omitted.
 */
package com.welmelia.enlace.shared.common.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(val pagingResponse: PagingResponse? = null)
