package com.welmelia.enlace.shared.read.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.read.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.read.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.read.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.read.domain.model.response.EbookViewResponse
import com.welmelia.enlace.shared.read.domain.model.response.GetSessionTokenResponse

/**
 * Repository contract for ebook-related operations.
 *
 * Defines the interface for retrieving and managing ebook data from the data source,
 * abstracting the underlying implementation details.
 */
interface EbookRepository {
    /**
     * Clears the cached ebooks.
     *
     * @return [ModelResponseRepo] containing `true` if the cache was successfully cleared,
     * or error details on failure.
     */
    suspend fun clearCacheEbook(): ModelResponseRepo<Boolean>

    /**
     * Downloads detailed information about an ebook.
     *
     * @param request The request describing the ebook.
     * @return [ModelResponseRepo] containing [DownloadBookInfoResponse] on success,
     * or error details on failure.
     */
    suspend fun downloadBookInfo(request: DownloadBookInfoRequest): ModelResponseRepo<DownloadBookInfoResponse>

    /**
     * Retrieves a session token for accessing an ebook.
     *
     * @param request The session token request.
     * @return [ModelResponseRepo] containing [GetSessionTokenResponse] on success,
     * or error details on failure.
     */
    suspend fun getSessionToken(request: GetSessionTokenRequest): ModelResponseRepo<GetSessionTokenResponse>

    /**
     * Retrieves ebook view information by identifier.
     *
     * @param id The unique identifier of the ebook view.
     * @return [ModelResponseRepo] containing [EbookViewResponse] on success,
     * or error details on failure.
     */
    @Deprecated(
        message = "This fun will be removed",
        replaceWith = ReplaceWith("Content/view"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Kept only at warning level, so existing callers still compile; the suggested replacement is
     * the content view endpoint, which ContentReadRepository exposes as view(contentId). New code
     * should use that instead of adding callers here.
     */
    suspend fun getView(id: String): ModelResponseRepo<EbookViewResponse>

    /**
     * Records a user view interaction with an ebook.
     *
     * @param id The unique identifier of the ebook viewed.
     * @param time The time value of the view interaction.
     * @return [ModelResponseRepo] containing [ResponseBase] on success,
     * or error details on failure.
     */
    suspend fun userView(id: String, time: String): ModelResponseRepo<ResponseBase<Unit>>
}
