/*
 * Wraps catalog HTTP endpoints around one injected Ktor client and decodes each response body into
 * a domain model. The two deprecated methods POST a JSON request object to public endpoints under
 * apiURL. The other four send GET requests under apiSoaURL, put the catalog id and page into the
 * path, and get results wrapped in ResponseBase. The class keeps no state besides the client, so
 * calls can come in any order.
 */
package com.welmelia.enlace.shared.common.data.service

import com.welmelia.enlace.shared.common.domain.interfaces.service.CatalogService
import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.Catalog
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewContentPagingRequest
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewRequest
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelperData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * setBody with request objects and body() decoding both need the injected client to be set up for
 * JSON serialization.
 */
class CatalogServiceImpl(private val client: HttpClient) : CatalogService {
    @Deprecated(
        message = "This function will be removed",
        replaceWith = ReplaceWith("api/Catalog/home")
    )
    override suspend fun view(request: CatalogViewRequest): CatalogViewResponse {
        // The base URL is joined with no separator, so apiURL must end with a slash.
        val url = "${ConfigHelperData.apiURL}v2/catalog/public/view"
        return client.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    @Deprecated(
        message = "This function will be removed",
        replaceWith = ReplaceWith("api/Catalog/paging")
    )
    /**
     * The response is decoded as a bare list, not wrapped in ResponseBase like the GET methods.
     */
    override suspend fun paging(request: CatalogViewContentPagingRequest): ArrayList<InfoContentCatalog> {
        val url = "${ConfigHelperData.apiURL}v2/catalog/public/paging"
        return client.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun getHome(page: Int): ResponseBase<CatalogResponse> {
        // The page goes straight into the path, so page 2 gives "Catalog/home/2".
        val url = "${ConfigHelperData.apiSoaURL}Catalog/home/$page"
        return client.get {
            url(url)
        }.body()
    }

    override suspend fun getMoreContents(catalogId: String, page: Int): ResponseBase<Carousel> {
        // catalogId is put into the path as it stands, with no encoding, so it must be a valid
        // path segment.
        val url = "${ConfigHelperData.apiSoaURL}Catalog/paging/$catalogId/$page"
        return client.get {
            url(url)
        }.body()
    }

    override suspend fun viewAll(catalogId: String, page: Int): ResponseBase<Catalog> {
        val url = "${ConfigHelperData.apiSoaURL}Catalog/view-all/$catalogId/$page"
        return client.get {
            url(url)
        }.body()
    }

    override suspend fun viewAllPaging(catalogId: String, page: Int): ResponseBase<Carousel> {
        // This is the same URL viewAll builds; only the type the body is decoded into differs
        // (Carousel instead of Catalog).
        val url = "${ConfigHelperData.apiSoaURL}Catalog/view-all/$catalogId/$page"
        return client.get {
            url(url)
        }.body()
    }
}
