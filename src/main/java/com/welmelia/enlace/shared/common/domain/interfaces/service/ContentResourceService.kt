/*
 * Declares one suspending lookup that returns the ContentResource list for a content id.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.response.ContentResource

interface ContentResourceService {
    suspend fun getResourcesByContent(idContent: String): ArrayList<ContentResource>
}
