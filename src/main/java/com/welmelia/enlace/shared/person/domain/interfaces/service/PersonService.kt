/*
 * Declares suspending calls keyed by personId, each wrapping its result in ResponseBase, so
 * callers must invoke them from a coroutine.
 */
package com.welmelia.enlace.shared.person.domain.interfaces.service

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.person.domain.model.MoreInfoResponse

interface PersonService {

    @Throws()
    suspend fun moreInfo(personId: String): ResponseBase<MoreInfoResponse>

    @Throws()
    suspend fun verticalPaging(personId: String, page: Int): ResponseBase<CatalogResponse>

    /**
     * Unlike verticalPaging, this also takes a type string and yields a single Carousel rather
     * than a CatalogResponse.
     */
    @Throws()
    suspend fun horizontalPaging(personId: String, type: String, page: Int): ResponseBase<Carousel>

}
