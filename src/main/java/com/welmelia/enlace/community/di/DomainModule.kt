package com.welmelia.enlace.community.di

import com.welmelia.enlace.shared.community.di.CommunityModule
import com.welmelia.enlace.shared.community.domain.interfaces.repository.AdvertisementRepository
import dagger.Module
import dagger.Provides

/**
 * Dagger DomainModule for this module
 * this will add AdvertisementRepository to injection into presentation layer
 * */
@Module
internal class DomainModule {
    /**
     * No scope annotation, so each injection point gets whatever
     * CommunityModule.createAdvertisementRepository returns on that call.
     */
    @Provides
    fun provideAdvertisementRepository(): AdvertisementRepository = CommunityModule.createAdvertisementRepository()
}
