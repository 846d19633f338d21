/*
 * Reading-related content calls go through ContentService, each wrapped by RepositoryBase's
 * getResponse into a ModelResponseRepo. The two save methods discard the service result and yield
 * true, while the highlight and view calls pass the service result through as the payload.
 */
package com.welmelia.enlace.shared.read.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository
import com.welmelia.enlace.shared.read.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.read.domain.model.request.GetHighlightedTextRequest
import com.welmelia.enlace.shared.read.domain.model.response.GetHighlightedTextResponse

internal class ContentReadRepositoryImpl(private val service: ContentService) : RepositoryBase(), ContentReadRepository {
    override suspend fun savePercentagesEbook(contentId: String, percentage: Int): ModelResponseRepo<Boolean> {
        return getResponse {
            // Forwards the ebook percentage through the service's played call, unchanged and
            // unchecked.
            service.played(contentId, percentage)
            // Reached only after played returns, so true means the call completed without
            // throwing.
            true
        }
    }

    override suspend fun saveConsumption(contentId: String): ModelResponseRepo<Boolean> {
        return getResponse {
            // Same pattern: the service result is ignored and true is the payload.
            service.addConsumption(contentId)
            true
        }
    }

    override suspend fun getHighlightedText(request: GetHighlightedTextRequest): ModelResponseRepo<List<GetHighlightedTextResponse>> {
        return getResponse {
            service.getHighlightedText(request)
        }
    }

    /**
     * Return type is inferred from service.view, like the article repository's view.
     */
    override suspend fun view(contentId: String) = getResponse {
        service.view(contentId)
    }
}
