/*
 * Dagger module that supplies the four watch repository interfaces by delegating construction to
 * the matching WatchModule factory methods. None of the provider methods is scoped, so Dagger
 * calls the factory again on every injection request; whether the returned instances are shared
 * depends on WatchModule itself.
 */
package com.welmelia.enlace.watch.di

import com.welmelia.enlace.shared.watch.di.WatchModule
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ChannelRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ProgramRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.UserWatchRepository
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository

import dagger.Module
import dagger.Provides

@Module
class DomainModule {

    @Provides
    fun provideChannelRepository(): ChannelRepository = WatchModule.createChannelRepository()

    @Provides
    fun provideProgramRepository(): ProgramRepository = WatchModule.createProgramRepository()

    @Provides
    fun provideUserWatchRepository(): UserWatchRepository = WatchModule.createUserWatchRepository()

    @Provides
    fun provideVideoRepository(): VideoRepository = WatchModule.createVideoRepository()

}
