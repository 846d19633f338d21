/*
 * Declares the network call that fetches the user's advertisement as a ResponseBase.
 */
package com.welmelia.enlace.shared.community.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.community.domain.model.AdByUserResponse

interface AdvertisementService {
    suspend fun getAdByUser(): ResponseBase<AdByUserResponse>
}
