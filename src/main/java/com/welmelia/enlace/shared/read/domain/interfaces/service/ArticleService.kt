package com.welmelia.enlace.shared.read.domain.interfaces.service

import com.welmelia.enlace.shared.read.domain.model.response.ArticleResponse

/**
 * Service contract for article-related network operations.
 *
 * Defines the interface for retrieving article content from a remote data source.
 */
interface ArticleService {

    // region ❯ Content

    /**
     * Retrieves article details by its unique identifier.
     *
     * @param idContent The unique identifier of the article to retrieve.
     * @return [ArticleResponse] containing the article details.
     */
    suspend fun view(idContent: String): ArticleResponse

    // endregion
}
