/*
 * Fetches person data over HTTP. Each method sends one Ktor GET to ConfigHelperData.apiSoaURL
 * followed by a Person path, and body() decodes the reply into a ResponseBase of that method's
 * return type. The caller supplies the client, and no state is kept between calls.
 */
package com.welmelia.enlace.shared.person.data.service

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import com.welmelia.enlace.shared.person.domain.interfaces.service.PersonService
import com.welmelia.enlace.shared.person.domain.model.MoreInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class PersonServiceImpl(
    private val client: HttpClient
) : PersonService {
    override suspend fun moreInfo(personId: String): ResponseBase<MoreInfoResponse> =
        client.get("${ConfigHelperData.apiSoaURL}Person/more-info/$personId").body()

    /**
     * Path segments are appended in argument order, so personId "7", type "x" and page 2 request
     * apiSoaURL + "Person/horizontal-paging/7/x/2". The base URL is joined with no separator, so
     * it needs its own trailing slash.
     */
    override suspend fun horizontalPaging(
        personId: String,
        type: String,
        page: Int
    ): ResponseBase<Carousel> =
        client.get("${ConfigHelperData.apiSoaURL}Person/horizontal-paging/$personId/$type/$page").body()

    override suspend fun verticalPaging(
        personId: String,
        page: Int
    ): ResponseBase<CatalogResponse> =
        client.get("${ConfigHelperData.apiSoaURL}Person/vertical-paging/$personId/$page").body()

}
