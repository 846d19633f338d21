/*
 * Declares suspending organization queries, each keyed by an organization id and wrapped in
 * ResponseBase: paged catalog content, more info, paged carousels and paged people.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.OrganizationMoreInfoResponse
import com.welmelia.enlace.shared.common.domain.model.response.People

interface OrganizationService {
    suspend fun verticalPaging(organizationId: String, page: Int): ResponseBase<CatalogResponse>

    suspend fun moreInfo(organizationId: String): ResponseBase<OrganizationMoreInfoResponse>

    /**
     * Adds a type string beside the organization id and page, while the other paged calls here
     * take only the id and the page.
     */
    suspend fun horizontalPaging(
        organizationId: String,
        type: String,
        page: Int
    ): ResponseBase<Carousel>

    suspend fun peopleByOrganization(organizationId: String, page: Int): ResponseBase<People>
}
