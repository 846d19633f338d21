/*
 * Fetches organization data from the SOA API through the injected Ktor HttpClient, one GET request
 * per method. Each method builds its path from ConfigHelperData.apiSoaURL plus its arguments, then
 * decodes the response body into a ResponseBase of the expected model. No request carries a body
 * or extra headers, so everything the server needs must fit in the path.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.OrganizationService
import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.OrganizationMoreInfoResponse
import com.welmelia.enlace.shared.common.domain.model.response.People
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class OrganizationServiceImpl(private var client: HttpClient) : OrganizationService {
    override suspend fun moreInfo(organizationId: String): ResponseBase<OrganizationMoreInfoResponse> {
        // The base URL is joined with no separator, so it needs its trailing slash; for id "42"
        // the path ends in Organization/more-info/42.
        val url = "${ConfigHelperData.apiSoaURL}Organization/more-info/$organizationId"
        return client.get(url).body()
    }

    override suspend fun peopleByOrganization(organizationId: String, page: Int): ResponseBase<People> {
        // The page number is a path segment after the id, so id "42" and page 2 give
        // .../people-by-organization/42/2.
        val url = "${ConfigHelperData.apiSoaURL}Organization/people-by-organization/$organizationId/$page"
        return client.get(url).body()
    }

    override suspend fun verticalPaging(organizationId: String, page: Int): ResponseBase<CatalogResponse> {
        val url = "${ConfigHelperData.apiSoaURL}Organization/vertical-paging/$organizationId/$page"
        return client.get(url).body()
    }

    override suspend fun horizontalPaging(
        organizationId: String,
        type: String,
        page: Int
    ): ResponseBase<Carousel> {
        // The type segment sits between id and page, giving .../horizontal-paging/42/{type}/1 for
        // page 1.
        val url = "${ConfigHelperData.apiSoaURL}Organization/horizontal-paging/$organizationId/$type/$page"
        return client.get(url).body()
    }
}
