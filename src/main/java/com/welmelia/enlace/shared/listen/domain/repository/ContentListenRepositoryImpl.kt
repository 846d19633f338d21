/*
 * Exposes the content service's heard call through the ContentListenRepository contract, wrapped
 * in the shared getResponse helper.
 */
package com.welmelia.enlace.shared.listen.domain.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.ContentListenRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.listen.domain.model.request.HeardRequest

class ContentListenRepositoryImpl(
    private val service: ContentService
): RepositoryBase(), ContentListenRepository {
    override suspend fun heard(request: HeardRequest): ModelResponseRepo<Boolean> =
        this.getResponse {
            service.heard(request)
            // Whatever service.heard returns is dropped. The lambda's value is this true, which is
            // reached only if the call returns without throwing.
            true
        }
}
