/*
 * Declares the audiobook operations offered to callers. Each one returns its result wrapped in
 * ModelResponseRepo instead of the raw service response.
 */
package com.welmelia.enlace.shared.listen.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.listen.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.listen.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import com.welmelia.enlace.shared.listen.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse

interface AudioBookRepository {
    suspend fun getView(id: String): ModelResponseRepo<AudioBookViewResponse>
    /**
     * Request and response types match AudioBookService one to one. ListenModule builds the
     * implementation around that service.
     */
    suspend fun getSessionToken(request: GetSessionTokenRequest): ModelResponseRepo<GetSessionTokenResponse>
    suspend fun downloadBookInfo(request: DownloadBookInfoRequest): ModelResponseRepo<DownloadBookInfoResponse>
}
