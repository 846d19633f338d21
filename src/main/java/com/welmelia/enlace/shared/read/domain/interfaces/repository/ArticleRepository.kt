package com.welmelia.enlace.shared.read.domain.interfaces.repository

import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.read.domain.model.response.ArticleResponse

/**
 * Repository contract for article-related operations.
 *
 * Defines the interface for retrieving article content from the data source,
 * abstracting the underlying implementation details.
 */
interface ArticleRepository {

    // region ❯ Content

    /**
     * Retrieves article details by its unique identifier.
     *
     * @param idContent The unique identifier of the article to retrieve.
     * @return [ModelResponseRepo] containing [ArticleResponse] on success,
     * or error details on failure.
     */
    suspend fun view(idContent: String): ModelResponseRepo<ArticleResponse>

    // endregion
}
