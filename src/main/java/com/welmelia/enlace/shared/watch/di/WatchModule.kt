/*
 * Wires the watch feature's repositories to their HTTP-backed services, and keeps one instance of
 * each service in this object's fields. Each public create method asks CommonModule for an
 * HttpClient and passes it to a private create method. That private method builds the service
 * implementation only while its field is still null, and otherwise returns the stored one. The
 * channel, program and user-watch repositories are new objects on every call, yet they share the
 * cached service, while the video repository is cached as well.
 */
package com.welmelia.enlace.shared.watch.di

import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.watch.data.service.ChannelServiceImpl
import com.welmelia.enlace.shared.watch.data.service.ProgramServiceImpl
import com.welmelia.enlace.shared.watch.data.service.UserServiceImpl
import com.welmelia.enlace.shared.watch.data.service.VideoServiceImpl
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ChannelRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ProgramRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.UserWatchRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.service.ChannelService
import com.welmelia.enlace.shared.watch.domain.interfaces.service.ProgramService
import com.welmelia.enlace.shared.watch.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.watch.domain.interfaces.service.VideoService
import com.welmelia.enlace.shared.watch.domain.repository.ChannelRepositoryImpl
import com.welmelia.enlace.shared.watch.domain.repository.ProgramRepositoryImpl
import com.welmelia.enlace.shared.watch.domain.repository.UserWatchRepositoryImpl
import com.welmelia.enlace.shared.watch.domain.repository.VideoRepositoryImpl
import io.ktor.client.HttpClient

object WatchModule {

    /**
     * Stays null until the matching create method first runs; since nothing in this object sets it
     * back to null, the same instance is returned from then on.
     */
    private var channelService: ChannelService? = null
    private var programService: ProgramService? = null
    private var userService: UserService? = null
    private var videoService: VideoService? = null
    /**
     * Cached apart from videoService, so createVideoRepository hands out one shared
     * VideoRepositoryImpl, unlike the other repository factories.
     */
    private var videoRepository: VideoRepository? = null

    /**
     * Example: a first call with client A builds ChannelServiceImpl(A); a later call with client B
     * returns that same instance, so B goes unused. The !! relies on the assignment just above.
     */
    private fun createChannelService(client: HttpClient): ChannelService {
        if (channelService == null) channelService = ChannelServiceImpl(client)
        return channelService!!
    }

    private fun createProgramService(client: HttpClient): ProgramService {
        if (programService == null) programService = ProgramServiceImpl(client)
        return programService!!
    }

    private fun createUserService(client: HttpClient): UserService {
        if (userService == null) userService = UserServiceImpl(client)
        return userService!!
    }

    private fun createVideoService(client: HttpClient): VideoService {
        if (videoService == null) videoService = VideoServiceImpl(client)
        return videoService!!
    }

    fun createChannelRepository(): ChannelRepository {
        // A new ChannelRepositoryImpl is made per call, but every one wraps the same cached
        // ChannelService.
        return ChannelRepositoryImpl(createChannelService(CommonModule.createHttpClient()))
    }

    fun createProgramRepository(): ProgramRepository {
        return ProgramRepositoryImpl(createProgramService(CommonModule.createHttpClient()))
    }

    fun createUserWatchRepository(): UserWatchRepository {
        return UserWatchRepositoryImpl(createUserService(CommonModule.createHttpClient()))
    }

    fun createVideoRepository(): VideoRepository {
        // CommonModule.createHttpClient() is evaluated only while videoRepository is null; once it
        // is set, later calls skip client creation entirely.
        if (videoRepository == null) videoRepository =
            VideoRepositoryImpl(createVideoService(CommonModule.createHttpClient()))
        return videoRepository!!
    }
}
