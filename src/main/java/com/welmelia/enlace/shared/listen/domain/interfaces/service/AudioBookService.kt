/*
 * Declares suspend calls that return raw audiobook responses without the ModelResponseRepo
 * wrapper. ListenModule creates one implementation from an HttpClient and shares it.
 */
package com.welmelia.enlace.shared.listen.domain.interfaces.service

import com.welmelia.enlace.shared.listen.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.listen.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import com.welmelia.enlace.shared.listen.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse

interface AudioBookService {
    suspend fun getView(audiobookId: String): AudioBookViewResponse
    /**
     * The session token and book info calls take request objects, while getView takes only the id.
     */
    suspend fun getSessionToken(request: GetSessionTokenRequest): GetSessionTokenResponse
    suspend fun downloadBookInfo(request: DownloadBookInfoRequest): DownloadBookInfoResponse
}
