/*
 * Adapts AdvertisementService to the repository interface by handing the service call to
 * RepositoryBase.getResponse, which produces the ModelResponseRepo result. The service comes in
 * through the constructor, and CommunityModule supplies its shared instance.
 */
package com.welmelia.enlace.shared.community.domain.repository

import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.community.domain.interfaces.repository.AdvertisementRepository
import com.welmelia.enlace.shared.community.domain.interfaces.service.AdvertisementService
import com.welmelia.enlace.shared.community.domain.model.AdByUserResponse

class AdvertisementRepositoryImpl(private val advertisementService: AdvertisementService) :
    RepositoryBase(), AdvertisementRepository {
    override suspend fun getAdByUser(): ModelResponseRepo<ResponseBase<AdByUserResponse>> {
        // The call is passed as a lambda, not as a result, so getResponse decides when it runs.
        return getResponse { advertisementService.getAdByUser() }
    }
}
