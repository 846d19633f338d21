/*
 * Exposes article viewing by passing the id straight to ArticleService through RepositoryBase's
 * getResponse wrapper.
 */
package com.welmelia.enlace.shared.read.domain.repository

import com.welmelia.enlace.shared.common.domain.repository.RepositoryBase
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ArticleRepository
import com.welmelia.enlace.shared.read.domain.interfaces.service.ArticleService

class ArticleRepositoryImpl(private val service: ArticleService): RepositoryBase(), ArticleRepository{
    /**
     * The return type is inferred from getResponse, so it follows whatever the service's view
     * returns.
     */
    override suspend fun view(idContent: String) = getResponse { service.view(idContent) }
}
