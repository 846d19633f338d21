/*
 * Turns PersonService calls for a person's profile data into PersonRepository results. Each method
 * passes its arguments unchanged to the service call of the same name. It hands that call, as a
 * lambda, to the inherited getResponse, which builds the ModelResponseRepo wrapper.
 */
package com.welmelia.enlace.shared.person.domain.repository

import com.welmelia.enlace.shared.common.domain.model.Carousel
import com.welmelia.enlace.shared.common.domain.model.base.ResponseBase
import com.welmelia.enlace.shared.common.domain.model.response.CatalogResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.person.domain.interfaces.repository.PersonRepository
import com.welmelia.enlace.shared.person.domain.interfaces.service.PersonService
import com.welmelia.enlace.shared.person.domain.model.MoreInfoResponse

class PersonRepositoryImpl(
    private val personService: PersonService
): RepositoryBase(), PersonRepository {
    /**
     * The service call is not made here; it runs only when and as getResponse invokes the lambda.
     */
    override suspend fun moreInfo(personId: String)
    : ModelResponseRepo<ResponseBase<MoreInfoResponse>> = getResponse { personService.moreInfo(personId) }

    /**
     * type and page pass through unchecked, so their valid values are whatever the service
     * accepts.
     */
    override suspend fun horizontalPaging(
        personId: String,
        type: String,
        page: Int
    ): ModelResponseRepo<ResponseBase<Carousel>> = getResponse { personService.horizontalPaging(personId, type, page) }

    override suspend fun verticalPaging(personId: String, page: Int)
    : ModelResponseRepo<ResponseBase<CatalogResponse>> = getResponse { personService.verticalPaging(personId, page) }
}
