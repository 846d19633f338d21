/*
 * Lists the resources attached to a content by passing its id to ContentResourceService; the
 * ArrayList the service returns comes back through getResponse, and nothing is kept here.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.ContentResourceService
import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class ContentResourceRepositoryImpl(private val service: ContentResourceService) : RepositoryBase(), ContentResourceRepository {
    override suspend fun getResourcesByContent(idContent: String): ModelResponseRepo<ArrayList<ContentResource>> {
        return getResponse { service.getResourcesByContent(idContent) }
    }
}
