/*
 * Declares one suspend lookup that returns the ContentResource entries for a content id, as an
 * ArrayList inside ModelResponseRepo.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ContentResource
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface ContentResourceRepository {
    suspend fun getResourcesByContent(idContent: String): ModelResponseRepo<ArrayList<ContentResource>>
}
