package com.welmelia.enlace.shared.read.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.read.domain.model.EbookDetail
import com.welmelia.enlace.shared.read.domain.model.request.GetHighlightedTextRequest
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse

/**
 * Service contract for content-related network operations.
 *
 * Defines the interface for retrieving and updating content on a remote data source.
 */
interface ContentService {

    // region ❯ Content

    /**
     * Retrieves the Ebook details from the data source.
     *
     * @return [ResponseBase] of [EbookDetail]
     */
    suspend fun view(contentId: String): ResponseBase<EbookDetail>

    // endregion

    // region ❯ Highlighted text

    /**
     * Retrieves the list of highlighted texts from the data source.
     *
     * @return [List<GetHighlightedTextResponse>]
     */
    suspend fun getHighlightedText(request: GetHighlightedTextRequest): List<GetHighlightedTextResponse>

    // endregion

    // region ❯ Consumption

    /**
     * Records a consumption of the content with the specified ID.
     *
     * @param contentId The unique identifier of the consumed content.
     */
    suspend fun addConsumption(contentId: String)

    // endregion

    // region ❯ Percentages

    /**
     * Updates the progress of the content with the specified ID.
     *
     * @param contentId The unique identifier of the content to update.
     * @param percentage The progress percentage.
     */
    suspend fun played(contentId: String, percentage: Int)

    // endregion
}
