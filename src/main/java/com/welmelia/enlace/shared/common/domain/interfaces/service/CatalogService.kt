/*
 * Declares the suspending catalog calls: a home page fetched by page number, carousel and catalog
 * pages keyed by a catalog id and a page, and two deprecated calls that take request objects. Four
 * of the six calls wrap their result in ResponseBase, while the deprecated view and paging return
 * their payload bare.
 */
package com.welmelia.enlace.shared.common.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.Catalog
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewContentPagingRequest
import com.welmelia.enlace.shared.common.domain.model.request.CatalogViewRequest
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse

interface CatalogService {
    /**
     * Deprecation makes the compiler warn at each call site, and the replaceWith text names a
     * route rather than a member of this interface.
     */
    @Deprecated(
        message = "This function will be removed",
        replaceWith = ReplaceWith("api/Catalog/home")
    )
    suspend fun view(request: CatalogViewRequest): CatalogViewResponse

    suspend fun getHome(page: Int): ResponseBase<CatalogResponse>

    suspend fun getMoreContents(catalogId: String, page: Int): ResponseBase<Carousel>

    /**
     * Deprecated in the same way as view, so each call site gets a compiler warning.
     */
    @Deprecated(
        message = "This function will be removed",
        replaceWith = ReplaceWith("api/Catalog/paging")
    )
    suspend fun paging(request: CatalogViewContentPagingRequest): java.util.ArrayList<InfoContentCatalog>

    suspend fun viewAll(catalogId: String, page: Int): ResponseBase<Catalog>

    suspend fun viewAllPaging(catalogId: String, page: Int): ResponseBase<Carousel>
}
