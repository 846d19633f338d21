package com.welmelia.enlace.shared.read.di

import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.read.data.service.ArticleServiceImpl
import com.welmelia.enlace.shared.read.data.service.BibleServiceImpl
import com.welmelia.enlace.shared.read.data.service.ContentServiceImpl
import com.welmelia.enlace.shared.read.data.service.EbookServiceImpl
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ArticleRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.BibleRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository
import com.welmelia.enlace.shared.read.domain.interfaces.service.ArticleService
import com.welmelia.enlace.shared.read.domain.interfaces.service.BibleService
import com.welmelia.enlace.shared.read.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.read.domain.interfaces.service.EbookService
import com.welmelia.enlace.shared.read.domain.repository.ArticleRepositoryImpl
import com.welmelia.enlace.shared.read.domain.repository.BibleRepositoryImpl
import com.welmelia.enlace.shared.read.domain.repository.ContentReadRepositoryImpl
import com.welmelia.enlace.shared.read.domain.repository.EbookRepositoryImpl

import io.ktor.client.HttpClient

/**
 * Dependency injection module for the Read feature.
 *
 * This module provides factory functions for creating instances of
 * services and repositories related to the Read feature.
 */
object ReadModule {

    // region Services Cache (Singleton pattern for services)

    private var ebookService: EbookService? = null
    /**
     * These caches are never cleared, so a service keeps the first HttpClient it was given for the
     * life of the process.
     */
    private var contentService: ContentService? = null
    private var bibleService: BibleService? = null
    private var articleService: ArticleService? = null

    // endregion

    // region Repositories Cache (Singleton pattern)

    private var ebookRepo: EbookRepositoryImpl? = null

    // endregion

    // region Service Factory Functions

    /**
     * Creates or returns a cached instance of [EbookService].
     *
     * @param client The Ktor HttpClient to use for network requests.
     * @return EbookService instance.
     */
    private fun createEbookService(client: HttpClient): EbookService {
        // Lazy check-then-set with no locking, so two callers racing here can each build a service
        // and the last write wins.
        if (ebookService == null) {
            ebookService = EbookServiceImpl(client = client)
        }

        // Non-null here because the branch above assigned it, provided no other thread reset it in
        // between.
        return ebookService!!
    }

    /**
     * Creates or returns a cached instance of [ContentService].
     *
     * @param client The Ktor HttpClient to use for network requests.
     * @return ContentService instance.
     */
    private fun createContentService(client: HttpClient): ContentService {
        if (contentService == null) {
            contentService = ContentServiceImpl(client = client)
        }

        return contentService!!
    }

    /**
     * Creates or returns a cached instance of [BibleService].
     *
     * @param client The Ktor HttpClient to use for network requests.
     * @return BibleService instance.
     */
    private fun createBibleService(client: HttpClient): BibleService {
        if (bibleService == null) {
            bibleService = BibleServiceImpl(client = client)
        }

        return bibleService!!
    }

    /**
     * Creates or returns a cached instance of [ArticleService].
     *
     * @param client The Ktor HttpClient to use for network requests.
     * @return ArticleService instance.
     */
    private fun createArticleService(client: HttpClient): ArticleService {
        if (articleService == null) {
            articleService = ArticleServiceImpl(client = client)
        }

        return articleService!!
    }

    // endregion

    // region Public Factory Functions

    /**
     * Creates or returns a cached instance of [EbookRepository].
     *
     * @return EbookRepository instance.
     */
    fun createEbookRepository(): EbookRepository {
        // Only the ebook repository is cached here; the other three create-functions build a new
        // repository on each call around their cached service.
        return ebookRepo ?: run {
            // A client is created only on the first call; later calls return the cached repository
            // without touching CommonModule.
            val client = CommonModule.createHttpClient()
            EbookRepositoryImpl(ebookService = createEbookService(client)).also {
                ebookRepo = it
            }
        }
    }

    /**
     * Creates a new instance of [ContentReadRepository].
     *
     * @return ContentReadRepository instance.
     */
    fun createContentReadRepository(): ContentReadRepository {
        // A new client is requested on every call, but once contentService exists it is discarded,
        // so only the client from the first call is ever used.
        val client = CommonModule.createHttpClient()
        return ContentReadRepositoryImpl(service = createContentService(client))
    }

    /**
     * Creates a new instance of [BibleRepository].
     *
     * @return BibleRepository instance.
     */
    fun createBibleRepository(): BibleRepository {
        // As with content, only the client passed on the first call reaches BibleServiceImpl;
        // later clients go unused.
        val client = CommonModule.createHttpClient()
        return BibleRepositoryImpl(bibleService = createBibleService(client))
    }

    /**
     * Creates a new instance of [ArticleRepository].
     *
     * @return ArticleRepository instance.
     */
    fun createArticleRepository(): ArticleRepository {
        // As with content, only the client passed on the first call reaches ArticleServiceImpl;
        // later clients go unused.
        val client = CommonModule.createHttpClient()
        return ArticleRepositoryImpl(service = createArticleService(client))
    }

    // endregion
}
