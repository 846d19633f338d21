/*
 * Declares the person operations used by the domain layer. Each one is a suspend function whose
 * result pairs with a PersonService call of the same name and arguments, with the ResponseBase
 * wrapped in ModelResponseRepo.
 */
package com.welmelia.enlace.shared.person.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.person.domain.model.MoreInfoResponse

interface PersonRepository {

    suspend fun moreInfo(personId: String): ModelResponseRepo<ResponseBase<MoreInfoResponse>>
    suspend fun horizontalPaging(
        personId: String,
        type: String,
        page: Int
    ): ModelResponseRepo<ResponseBase<Carousel>>

    /**
     * Pages by personId and page only, with no type. It yields a CatalogResponse rather than a
     * Carousel.
     */
    suspend fun verticalPaging(
        personId: String,
        page: Int
    ): ModelResponseRepo<ResponseBase<CatalogResponse>>

}
