/*
 * Declares one suspend call that reads text for a given route.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface BlobRepository {
    suspend fun getText(route: String): ModelResponseRepo<String>
}
