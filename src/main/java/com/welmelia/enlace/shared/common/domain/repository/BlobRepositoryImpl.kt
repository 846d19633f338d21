/*
 * Fetches the text stored at a route through BlobService, returned as a String inside
 * getResponse's ModelResponseRepo; the route is passed as given and nothing is cached.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.BlobRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.BlobService
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class BlobRepositoryImpl(private val blobService: BlobService) : RepositoryBase(), BlobRepository {
    override suspend fun getText(route: String): ModelResponseRepo<String> {
        return getResponse { blobService.getText(route) }
    }
}
