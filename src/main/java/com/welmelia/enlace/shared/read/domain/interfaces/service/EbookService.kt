package com.welmelia.enlace.shared.read.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.read.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.read.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.read.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.read.domain.model.response.EbookViewResponse
import com.welmelia.enlace.shared.read.domain.model.response.GetSessionTokenResponse

/**
 * Service contract for ebook-related network operations.
 *
 * Defines the interface for fetching ebook data from a remote data source.
 */
interface EbookService {
    /**
     * Downloads detailed information about an ebook.
     *
     * @param request The request describing the ebook.
     * @return [DownloadBookInfoResponse] containing the ebook information.
     */
    suspend fun downloadBookInfo(request: DownloadBookInfoRequest): DownloadBookInfoResponse

    /**
     * Retrieves a session token for accessing an ebook.
     *
     * @param request The session token request.
     * @return [GetSessionTokenResponse] containing the session token details.
     */
    suspend fun getSessionToken(request: GetSessionTokenRequest): GetSessionTokenResponse

    /**
     * Retrieves ebook view information from the data source.
     *
     * @param ebookId The unique identifier of the ebook to retrieve.
     * @return [EbookViewResponse] containing the ebook view details.
     */
    suspend fun getView(ebookId: String): EbookViewResponse

    /**
     * Records a user view interaction with an ebook.
     *
     * @param id The unique identifier of the ebook being viewed.
     * @param time The time value of the view interaction.
     * @return [ResponseBase] containing the response from the view tracking operation.
     */
    suspend fun userView(id: String, time: String): ResponseBase<Unit>
}
