/*
 * Reads home and catalog pages from CatalogService; each call is one service request passed
 * through getResponse, with no state kept. The page-based calls return ResponseBase envelopes,
 * while the two deprecated calls take request objects and return bare payloads.
 */
package com.welmelia.enlace.shared.common.domain.repository

import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.service.CatalogService
import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.Catalog
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewContentPagingRequest
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewRequest
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

class CatalogRepositoryImpl(private val catalogService: CatalogService) : RepositoryBase(), CatalogRepository {
    override suspend fun getHome(page: Int): ModelResponseRepo<ResponseBase<CatalogResponse>> {
        return getResponse { catalogService.getHome(page) }
    }

    /**
     * Takes the same catalogId and page as viewAllPaging, but yields a whole Catalog rather than a
     * Carousel.
     */
    override suspend fun viewAll(catalogId: String, page: Int): ModelResponseRepo<ResponseBase<Catalog>> {
        return getResponse { catalogService.viewAll(catalogId, page) }
    }

    override suspend fun viewAllPaging(catalogId: String, page: Int): ModelResponseRepo<ResponseBase<Carousel>> {
        return getResponse { catalogService.viewAllPaging(catalogId, page) }
    }

    /**
     * Also returns a Carousel page for a catalog, but from a different service method than
     * viewAllPaging.
     */
    override suspend fun getMoreContents(catalogId: String, page: Int): ModelResponseRepo<ResponseBase<Carousel>> {
        return getResponse { catalogService.getMoreContents(catalogId, page) }
    }

    /**
     * Calls the service's view with a CatalogViewRequest; unlike getHome, the response is not
     * wrapped in ResponseBase.
     */
    @Deprecated("This function will be removed", replaceWith = ReplaceWith("getHome"))
    override suspend fun getCatalogs(request: CatalogViewRequest): ModelResponseRepo<CatalogViewResponse> {
        return getResponse { catalogService.view(request) }
    }

    /**
     * Calls the service's paging and returns the bare list of InfoContentCatalog.
     */
    @Deprecated("This function will be removed", replaceWith = ReplaceWith("getMoreContent"))
    override suspend fun contentPanging(request: CatalogViewContentPagingRequest): ModelResponseRepo<ArrayList<InfoContentCatalog>> {
        return getResponse { catalogService.paging(request) }
    }
}
