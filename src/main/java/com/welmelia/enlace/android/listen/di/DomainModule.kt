/*
 * Supplies the listen feature's repository interfaces to Dagger by delegating each one to a
 * factory on ListenModule. No provider here carries a scope annotation, so Dagger calls the
 * factory again for every injection that asks for that type.
 */
package com.welmelia.enlace.android.listen.di

import com.welmelia.enlace.shared.listen.di.ListenModule
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.AudioBookRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.ContentListenRepository
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.PodcastRepository

import dagger.Module
import dagger.Provides

@Module
class DomainModule {

    @Provides
    fun provideAudioBookRepository(): AudioBookRepository = ListenModule.createAudioBookRepository()

    @Provides
    fun provideContentListenRepository(): ContentListenRepository = ListenModule.createContentListenRepository()

    @Provides
    fun providePodcastRepository(): PodcastRepository = ListenModule.createPodcastRepository()

}
