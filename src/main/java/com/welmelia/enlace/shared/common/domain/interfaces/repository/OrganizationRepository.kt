/*
 * Declares suspend queries scoped to one organization id: its extra info, a vertical paged
 * catalog, horizontal carousel pages, and its people by page.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.model.response.OrganizationMoreInfoResponse
import com.welmelia.enlace.shared.common.domain.model.response.People

interface OrganizationRepository {
    suspend fun moreInfo(organizationId: String): ModelResponseRepo<ResponseBase<OrganizationMoreInfoResponse>>
    suspend fun verticalPaging(organizationId: String, page: Int): ModelResponseRepo<ResponseBase<CatalogResponse>>
    /**
     * Only this call takes a type string besides the id and page. It returns a Carousel, while
     * verticalPaging returns a CatalogResponse.
     */
    suspend fun horizontalPaging(organizationId: String, type: String, page: Int): ModelResponseRepo<ResponseBase<Carousel>>
    suspend fun peopleByOrganization(organizationId: String, page: Int): ModelResponseRepo<ResponseBase<People>>
}
