/*
 * Declares the call that reports content as heard, with a Boolean result, although the service
 * method returns nothing.
 */
package com.welmelia.enlace.shared.listen.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.listen.domain.model.request.HeardRequest

interface ContentListenRepository {
    suspend fun heard(request: HeardRequest): ModelResponseRepo<Boolean>
}
