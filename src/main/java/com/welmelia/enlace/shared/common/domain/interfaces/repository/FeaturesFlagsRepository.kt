/*
 * Declares suspend feature-flag access in three forms: one name read as a Boolean, several names
 * read at once as Feature objects, and a clear call.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.Feature
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface FeaturesFlagsRepository {
    suspend fun get(name: String): ModelResponseRepo<Boolean>
    suspend fun get(names: Array<String>): ModelResponseRepo<ArrayList<Feature>>
    suspend fun clear(): ModelResponseRepo<Boolean>
}
