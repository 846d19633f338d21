/*
 * Declares suspend catalog queries: a paged home listing, paged views of one catalog id and its
 * carousels, and two deprecated request-based calls kept alongside them.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.Catalog
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewContentPagingRequest
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewRequest
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo

interface CatalogRepository {
    /**
     * The page argument selects which slice of the home catalog is returned. The result is nested
     * in ResponseBase inside ModelResponseRepo.
     */
    suspend fun getHome(page: Int): ModelResponseRepo<ResponseBase<CatalogResponse>>

    suspend fun viewAll(catalogId: String, page: Int): ModelResponseRepo<ResponseBase<Catalog>>

    /**
     * viewAll yields a whole Catalog. This call and getMoreContents instead yield a Carousel for
     * the given catalog id and page.
     */
    suspend fun viewAllPaging(catalogId: String, page: Int): ModelResponseRepo<ResponseBase<Carousel>>

    suspend fun getMoreContents(catalogId: String, page: Int): ModelResponseRepo<ResponseBase<Carousel>>

    @Deprecated(
        message = "This function will be removed",
        replaceWith = ReplaceWith("getHome")
    )
    /**
     * Deprecated, and its annotation names getHome as the replacement, so new callers should use
     * getHome instead.
     */
    suspend fun getCatalogs(request: CatalogViewRequest): ModelResponseRepo<CatalogViewResponse>

    @Deprecated(
        message = "This function will be removed",
        replaceWith = ReplaceWith("getMoreContent")
    )
    suspend fun contentPanging(request: CatalogViewContentPagingRequest): ModelResponseRepo<ArrayList<InfoContentCatalog>>
}
