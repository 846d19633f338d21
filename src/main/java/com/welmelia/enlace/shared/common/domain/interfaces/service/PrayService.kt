/*
 * Declares one suspending call that sends a PrayRequest and returns nothing.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.request.PrayRequest

interface PrayService {
    suspend fun sendData(request: PrayRequest)
}
