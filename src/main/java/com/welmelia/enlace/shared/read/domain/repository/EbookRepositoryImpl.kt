/*
 * Wraps each EbookService call in RepositoryBase's getResponse, so every method returns a
 * ModelResponseRepo for ebook views, book download info, session tokens and view reports. Only the
 * getView result is kept in memory and reused while its contentId matches the requested id;
 * clearCacheEbook discards it, so the next getView calls the service again.
 */
package com.welmelia.enlace.shared.read.domain.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.read.domain.interfaces.service.EbookService
import com.welmelia.enlace.shared.read.domain.model.request.DownloadBookInfoRequest
import com.welmelia.enlace.shared.read.domain.model.request.GetSessionTokenRequest
import com.welmelia.enlace.shared.read.domain.model.response.DownloadBookInfoResponse
import com.welmelia.enlace.shared.read.domain.model.response.EbookViewResponse
import com.welmelia.enlace.shared.read.domain.model.response.GetSessionTokenResponse
import kotlinx.coroutines.delay

internal class EbookRepositoryImpl(private val ebookService: EbookService): RepositoryBase(), EbookRepository {

    /**
     * Last getView result; null before the first call and after clearCacheEbook.
     */
    private var ebookResponse: ModelResponseRepo<EbookViewResponse>? = null

    override suspend fun getView(id: String): ModelResponseRepo<EbookViewResponse> {

        // Retorna el response guardado en memoria al tener mismo id disponible
        if (ebookResponse?.data?.contentId == id) return ebookResponse!!

        // If the stored response has null data, the id check above fails, so the view is requested
        // again on the next call.
        ebookResponse = getResponse {
            ebookService.getView(id)
        }

        return ebookResponse!!

    }

    override suspend fun clearCacheEbook(): ModelResponseRepo<Boolean> {
        ebookResponse = null
        // Suspends 300 ms after clearing, then returns true wrapped by getResponse.
        delay(300)
        return getResponse {
            true
        }
    }

    override suspend fun downloadBookInfo(request: DownloadBookInfoRequest): ModelResponseRepo<DownloadBookInfoResponse> {
        return getResponse {
            ebookService.downloadBookInfo(request)
        }
    }

    override suspend fun getSessionToken(request: GetSessionTokenRequest): ModelResponseRepo<GetSessionTokenResponse> {
        return getResponse {
            ebookService.getSessionToken(request)
        }
    }

    /**
     * The id and time go to the service unchanged, and the wrapped response carries Unit as its
     * data.
     */
    override suspend fun userView(id: String, time: String): ModelResponseRepo<ResponseBase<Unit>> {
        return getResponse { ebookService.userView(id, time) }
    }


}
