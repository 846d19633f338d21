/*
 * Builds the listen feature's repositories. Each factory call returns a new repository around a
 * service that is created once and then reused. Services get their HTTP client from CommonModule.
 * Callers can reach only the three public repository factories; the service getters stay private.
 */
package com.welmelia.enlace.shared.listen.di

import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.listen.data.service.AudioBookServiceImpl
import com.welmelia.enlace.shared.listen.data.service.ContentServiceImpl
import com.welmelia.enlace.shared.listen.data.service.PodcastServiceImpl
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.AudioBookRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.ContentListenRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.PodcastRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.service.AudioBookService
import com.welmelia.enlace.shared.listen.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.listen.domain.interfaces.service.PodcastService
import com.welmelia.enlace.shared.listen.domain.repository.AudioBookRepositoryImpl
import com.welmelia.enlace.shared.listen.domain.repository.ContentListenRepositoryImpl
import com.welmelia.enlace.shared.listen.domain.repository.PodcastRepositoryImpl
import io.ktor.client.HttpClient

object ListenModule {

    // Service
    private var audioBookService: AudioBookService? = null
    /**
     * Null until the first createContentListenRepository call. After that, the same instance is
     * handed to every later repository.
     */
    private var contentService: ContentService? = null
    /**
     * Filled on the first createPodcastRepository call and kept for the rest of the object's
     * lifetime.
     */
    private var podcastService: PodcastService? = null

    // Service Create
    private fun createAudioBookService(client: HttpClient): AudioBookService {
        // The client argument matters only on the first call. Later calls return the cached
        // service and ignore the client they are given.
        if (audioBookService == null) {
            audioBookService = AudioBookServiceImpl(client)
        }
        return audioBookService!!
    }

    private fun createContentService(client: HttpClient): ContentService {
        if (contentService == null) {
            contentService = ContentServiceImpl(client)
        }
        return contentService!!
    }

    private fun createPodcastService(client: HttpClient): PodcastService {
        if (podcastService == null) {
            podcastService = PodcastServiceImpl(client)
        }
        return podcastService!!
    }

    // Repository methods
    fun createAudioBookRepository(): AudioBookRepository {
        // Asks CommonModule for a client on every call, even when the cached service will not use
        // it. The repository itself is a new instance each time.
        return AudioBookRepositoryImpl(createAudioBookService(CommonModule.createHttpClient()))
    }

    fun createContentListenRepository(): ContentListenRepository {
        return ContentListenRepositoryImpl(createContentService(CommonModule.createHttpClient()))
    }

    fun createPodcastRepository(): PodcastRepository {
        return PodcastRepositoryImpl(createPodcastService(CommonModule.createHttpClient()))
    }
}
