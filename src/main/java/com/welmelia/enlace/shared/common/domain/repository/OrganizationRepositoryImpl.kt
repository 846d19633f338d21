/*
 * Organization pages are read through OrganizationService; each is a single service call passed
 * through getResponse and wrapped in a ResponseBase envelope, and nothing is cached.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.OrganizationRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.OrganizationService
import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.OrganizationMoreInfoResponse
import com.welmelia.enlace.shared.common.domain.model.response.People

class OrganizationRepositoryImpl(
    private val organizationService: OrganizationService
) : RepositoryBase(), OrganizationRepository {
    override suspend fun moreInfo(organizationId: String)
    : ModelResponseRepo<ResponseBase<OrganizationMoreInfoResponse>> = getResponse { organizationService.moreInfo(organizationId) }

    /**
     * Vertical pages come back as CatalogResponse, the same type CatalogRepositoryImpl.getHome
     * uses.
     */
    override suspend fun verticalPaging(organizationId: String, page: Int)
    : ModelResponseRepo<ResponseBase<CatalogResponse>> = getResponse { organizationService.verticalPaging(organizationId, page) }

    /**
     * The type picks which horizontal carousel to page; it is passed through as given, and each
     * page is a Carousel.
     */
    override suspend fun horizontalPaging(
        organizationId: String,
        type: String,
        page: Int
    ): ModelResponseRepo<ResponseBase<Carousel>> = getResponse { organizationService.horizontalPaging(organizationId, type, page) }

    /**
     * Returns the people tied to the organization, one page at a time, as a People payload.
     */
    override suspend fun peopleByOrganization(organizationId: String, page: Int)
    : ModelResponseRepo<ResponseBase<People>> = getResponse { organizationService.peopleByOrganization(organizationId, page) }
}
