/*
 * Adapts AudioBookService to the AudioBookRepository contract. Each of the three overrides passes
 * its argument unchanged to the matching service call inside a getResponse lambda from
 * RepositoryBase, and returns the resulting ModelResponseRepo. The class holds no state beyond the
 * injected service, so its methods can be called in any order.
 */
package com.welmelia.enlace.shared.listen.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.AudioBookRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.service.AudioBookService
import com.welmelia.enlace.shared.listen.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.listen.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.listen.domain.model.response.AudioBookViewResponse
import com.welmelia.enlace.shared.listen.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.listen.domain.model.response.GetSessionTokenResponse

class AudioBookRepositoryImpl(
    private val audioBookService: AudioBookService
) : RepositoryBase(), AudioBookRepository {

    /**
     * The id goes to the service exactly as received, and no check for empty or blank values is
     * made here.
     */
    override suspend fun getView(id: String): ModelResponseRepo<AudioBookViewResponse> =
        this.getResponse { audioBookService.getView(id) }

    override suspend fun downloadBookInfo(request: DownloadBookInfoRequest): ModelResponseRepo<DownloadBookInfoResponse> =
        this.getResponse { audioBookService.downloadBookInfo(request) }

    override suspend fun getSessionToken(request: GetSessionTokenRequest): ModelResponseRepo<GetSessionTokenResponse> =
        this.getResponse { audioBookService.getSessionToken(request) }
}
