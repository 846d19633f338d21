/*
 * Declares the heard call, which returns no value to its caller.
 */
package com.welmelia.enlace.shared.listen.domain.interfaces.service

import com.welmelia.enlace.shared.listen.domain.model.request.HeardRequest

interface ContentService {
    suspend fun heard(request: HeardRequest)
}
