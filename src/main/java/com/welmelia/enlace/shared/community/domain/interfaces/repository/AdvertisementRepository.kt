/*
 * Declares the repository-level advertisement call, which wraps the service's ResponseBase result
 * in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.community.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.community.domain.model.AdByUserResponse

interface AdvertisementRepository {
    suspend fun getAdByUser(): ModelResponseRepo<ResponseBase<AdByUserResponse>>
}
