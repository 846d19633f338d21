/*
 * Dagger module that tells the injector how to build each shared-domain repository interface, by
 * delegating to the matching CommonModule factory. Dagger picks a provider by its return type, not
 * its method name, so each interface may have only one provider across the installed modules.
 * Every provider except the session manager is unscoped, so its factory runs again for each
 * injection point. Only the session manager provider takes the application context, which it wraps
 * in a SessionManagerServiceImpl before handing it to the factory.
 */
package com.welmelia.enlace.common.di

import android.content.Context

import com.welmelia.enlace.common.service.SessionManagerServiceImpl
import com.welmelia.enlace.shared.common.di.CommonModule
import com.welmelia.enlace.shared.common.domain.interfaces.repository.BibleSearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.BlobRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.HeroRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.OrganizationRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.PrayRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserSearchRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WizardRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DomainModule {

    /**
     * Unscoped, so callers that inject this at different times may receive different instances,
     * depending on what the factory returns.
     */
    @Provides
    fun provideBlobRepository(): BlobRepository {
        return CommonModule.createBlobRepository()
    }

    @Provides
    fun provideCatalogRepository(): CatalogRepository {
        return CommonModule.createCatalogRepository()
    }

    @Provides
    fun provideContentRepository(): ContentRepository {
        return CommonModule.createContentRepository()
    }

    @Provides
    fun provideFeaturesFlagsRepository(): FeaturesFlagsRepository {
        return CommonModule.createFeaturesFlagsRepository()
    }

    @Provides
    fun provideFollowRepository(): FollowRepository {
        return CommonModule.createFollowRepository()
    }

    @Provides
    fun provideHeroRepository(): HeroRepository {
        return CommonModule.createHeroRepository()
    }

    @Provides
    fun provideLikeRepository(): LikeRepository {
        return CommonModule.createLikeRepository()
    }

    @Provides
    fun providePrayRepository(): PrayRepository {
        return CommonModule.createPrayRepository()
    }

    /**
     * Supporting a new interface means adding both its import and a method here that returns that
     * type.
     */
    @Provides
    fun provideSettingsRepository(): SettingsRepository {
        return CommonModule.createSettingsRepository()
    }
    @Provides
    fun provideSocialInfoRepository(): SocialInfoRepository {
        return CommonModule.createSocialInfoRepository()
    }

    @Provides
    fun provideUserRepository(): UserRepository {
        return CommonModule.createUserRepository()
    }

    @Provides
    fun provideWizardRepository(): WizardRepository {
        return CommonModule.createWizardRepository()
    }

    /**
     * Scoped to the component, so the session manager and its service are built once and shared by
     * every injection, including the purchase service built in the utility module.
     */
    @Singleton
    @Provides
    fun provide(@ApplicationContext context: Context): SessionManagerRepository {
        return CommonModule.createSessionManagerRepository(SessionManagerServiceImpl(context))
    }

    @Provides
    fun provideContentResourceRepository(): ContentResourceRepository {
        return CommonModule.createContentResourceRepository()
    }

    @Provides
    fun provideUserSearchRepository(): UserSearchRepository {
        return CommonModule.createUserSearchRepository()
    }

    @Provides
    fun provideWalletRepository(): WalletRepository {
        return CommonModule.createWalletRepository()
    }

    @Provides
    fun provideSearchRepository(): SearchRepository {
        return CommonModule.createSearchRepository()
    }

    /**
     * The method name says Bible repository but it supplies BibleSearchRepository, which is the
     * type consumers must ask for.
     */
    @Provides
    fun provideBibleRepository(): BibleSearchRepository {
        return CommonModule.createBibleSearchRepository()
    }

    /**
     * As with the others, a new OrganizationRepository comes from the factory on each request
     * because no scope is declared.
     */
    @Provides
    fun provideOrganizationRepository(): OrganizationRepository {
        return CommonModule.createOrganizationRepository()
    }
}
