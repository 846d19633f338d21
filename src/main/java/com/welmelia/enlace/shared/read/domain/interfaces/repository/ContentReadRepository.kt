package com.welmelia.enlace.shared.read.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.read.domain.model.EbookDetail
import com.welmelia.enlace.shared.read.domain.model.request.GetHighlightedTextRequest
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse

/**
 * Repository contract for content-related operations.
 *
 * Defines the interface for retrieving and managing content from the data source,
 * abstracting the underlying implementation details.
 */
interface ContentReadRepository {

    // region ❯ Content

    /**
     * Retrieves the Ebook details from the data source.
     *
     * @return [ModelResponseRepo] of [EbookDetail]
     */
    suspend fun view(contentId: String): ModelResponseRepo<ResponseBase<EbookDetail>>

    // endregion

    // region ❯ Highlighted text

    /**
     * Retrieves the list of highlighted texts from the data source.
     *
     * @return [ModelResponseRepo] of [List<GetHighlightedTextResponse>]
     */
    suspend fun getHighlightedText(
        request: GetHighlightedTextRequest
    ): ModelResponseRepo<List<GetHighlightedTextResponse>>

    // endregion

    // region ❯ Consumption

    /**
     * Records a consumption event for the content identified by [contentId].
     *
     * @param contentId The unique identifier of the consumed content.
     * @return [ModelResponseRepo] containing `true` on success,
     * or error details on failure.
     */
    suspend fun saveConsumption(contentId: String): ModelResponseRepo<Boolean>

    // endregion

    // region ❯ Percentages

    /**
     * Records the user's consumption percentage for the ebook identified by [contentId].
     *
     * @param contentId The unique identifier of the content to update.
     * @param percentage The progress percentage.
     * @return [ModelResponseRepo] containing `true` on success,
     * or error details on failure.
     */
    suspend fun savePercentagesEbook(
        contentId: String,
        percentage: Int
    ): ModelResponseRepo<Boolean>

    // endregion
}
