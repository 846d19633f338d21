/*
 * Builds the shared network-backed repositories from one object that works as a hand-rolled
 * service locator. Each public repository factory asks createHttpClient for a client and passes it
 * to a private service factory. That factory constructs its service on first use and returns the
 * cached instance afterwards, and the repository factory then wraps the service in a repository
 * implementation. The object's nullable fields hold all shared state: the cached services, the
 * feature-flag repository, the session manager repository read whenever a client is requested, and
 * the Firebase service needed for analytics. Callers should register the session manager
 * repository before the first repository factory call, and save the Firebase service before asking
 * for the analytic repository.
 */
package com.welmelia.enlace.shared.common.di

import com.welmelia.enlace.shared.common.data.service.BibleSearchServiceImpl
import com.welmelia.enlace.shared.common.data.service.BlobServiceImpl
import com.welmelia.enlace.shared.common.data.service.CatalogServiceImpl
import com.welmelia.enlace.shared.common.data.service.ContentResourceServiceImpl
import com.welmelia.enlace.shared.common.data.service.ContentServiceImpl
import com.welmelia.enlace.shared.common.data.service.EnableFeaturesServiceImpl
import com.welmelia.enlace.shared.common.data.service.FollowServiceImpl
import com.welmelia.enlace.shared.common.data.service.HeroServiceImpl
import com.welmelia.enlace.shared.common.data.service.LikeServiceImpl
import com.welmelia.enlace.shared.common.data.service.OrganizationServiceImpl
import com.welmelia.enlace.shared.common.data.service.PrayServiceImpl
import com.welmelia.enlace.shared.common.data.service.SearchServiceImpl
import com.welmelia.enlace.shared.common.data.service.SettingsServiceImpl
import com.welmelia.enlace.shared.common.data.service.SocialInfoServiceImpl
import com.welmelia.enlace.shared.common.data.service.UserSearchServiceImpl
import com.welmelia.enlace.shared.common.data.service.UserServiceImpl
import com.welmelia.enlace.shared.common.data.service.WalletServiceImpl
import com.welmelia.enlace.shared.common.data.service.WizardServiceImpl
import com.welmelia.enlace.shared.common.data.service.getHttpClientApp
import com.welmelia.enlace.shared.common.domain.interfaces.repository.AnalyticRepository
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
import com.welmelia.enlace.shared.common.domain.interfaces.service.BibleSearchService
import com.welmelia.enlace.shared.common.domain.interfaces.service.BlobService
import com.welmelia.enlace.shared.common.domain.interfaces.service.CatalogService
import com.welmelia.enlace.shared.common.domain.interfaces.service.ContentResourceService
import com.welmelia.enlace.shared.common.domain.interfaces.service.ContentService
import com.welmelia.enlace.shared.common.domain.interfaces.service.EnableFeaturesService
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.interfaces.service.FollowService
import com.welmelia.enlace.shared.common.domain.interfaces.service.HeroService
import com.welmelia.enlace.shared.common.domain.interfaces.service.LikeService
import com.welmelia.enlace.shared.common.domain.interfaces.service.OrganizationService
import com.welmelia.enlace.shared.common.domain.interfaces.service.PrayService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SearchService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SessionManagerService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SettingsService
import com.welmelia.enlace.shared.common.domain.interfaces.service.SocialInfoService
import com.welmelia.enlace.shared.common.domain.interfaces.service.UserSearchService
import com.welmelia.enlace.shared.common.domain.interfaces.service.UserService
import com.welmelia.enlace.shared.common.domain.interfaces.service.WalletService
import com.welmelia.enlace.shared.common.domain.interfaces.service.WizardService
import com.welmelia.enlace.shared.common.domain.repository.AnalyticRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.BibleSearchRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.BlobRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.CatalogRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.ContentRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.ContentResourceRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.FeaturesFlagsRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.FollowRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.HeroRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.LikeRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.OrganizationRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.PrayRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.SearchRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.SessionManagerRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.SettingsRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.SocialInfoRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.UserRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.UserSearchRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.WalletRepositoryImpl
import com.welmelia.enlace.shared.common.domain.repository.WizardRepositoryImpl
import io.ktor.client.HttpClient

/**
 * Being a Kotlin object, its fields are shared by every caller, so a service cached here backs
 * every repository created afterwards; no code here sets a cached service back to null.
 */
object CommonModule {
    /**
     * Service caches, each null until its private factory first runs; a cached service keeps
     * whatever HttpClient it was constructed with.
     */
    private var blobService: BlobService? = null
    private var catalogService: CatalogService? = null
    private var contentService: ContentService? = null
    private var enableFeaturesService: EnableFeaturesService? = null
    private var followService: FollowService? = null
    private var heroService: HeroService? = null
    private var likeService: LikeService? = null
    private var prayService: PrayService? = null
    private var settingsService: SettingsService? = null
    private var socialInfoService: SocialInfoService? = null
    private var userService: UserService? = null
    private var wizardService: WizardService? = null
    private var walletService: WalletService? = null
    private var contentResourceService: ContentResourceService? = null
    private var userSearchService: UserSearchService? = null
    private var searchService: SearchService? = null
    private var bibleSearchService: BibleSearchService? = null
    private var organizationService: OrganizationService? = null
    /**
     * Set only by saveFirebaseService; createAnalyticRepository dereferences it with !!, so it
     * must be saved first or that call throws NullPointerException.
     */
    private var firebaseService: FirebaseService? = null
    /**
     * Replaced on every createSessionManagerRepository call and read by createHttpClient; while it
     * is still null, clients are requested with a null session manager.
     */
    private var sessionManagerRepository: SessionManagerRepository? = null
    private var userSearchRepository: UserSearchRepository? = null
    private var analyticRepository: AnalyticRepository? = null
    /**
     * Unlike most repositories here, the feature-flag repository is cached, so every caller of
     * createFeaturesFlagsRepository shares one instance.
     */
    private var featuresFlagsRepository: FeaturesFlagsRepository? = null
    /**
     * Lazy creation shared by all private service factories: the client argument is used only on
     * the first call, when the field is null, and later calls return the cached service and drop
     * the client passed in. For example, if the first createBlobRepository call happens before any
     * session manager is registered, BlobServiceImpl keeps the client obtained with null even
     * after createSessionManagerRepository runs.
     */
    private fun createBlobService(client: HttpClient): BlobService {
        if (blobService == null) {
            blobService = BlobServiceImpl(client)
        }
        // The !! cannot throw here because the field was just checked or assigned a new instance.
        return blobService!!
    }

    private fun createCatalogService(client: HttpClient): CatalogService {
        if (catalogService == null) {
            catalogService = CatalogServiceImpl(client)
        }
        return catalogService!!
    }

    private fun createContentService(client: HttpClient): ContentService {
        if (contentService == null) {
            contentService = ContentServiceImpl(client)
        }
        return contentService!!
    }

    private fun createEnableFeaturesService(client: HttpClient): EnableFeaturesService {
        if (enableFeaturesService == null) {
            enableFeaturesService = EnableFeaturesServiceImpl(client)
        }
        return enableFeaturesService!!
    }

    private fun createFollowService(client: HttpClient): FollowService {
        if (followService == null) {
            followService = FollowServiceImpl(client)
        }
        return followService!!
    }

    private fun createHeroService(httpClient: HttpClient): HeroService {
        if (heroService == null) {
            heroService = HeroServiceImpl(httpClient)
        }
        return heroService!!
    }

    private fun createLikeService(client: HttpClient): LikeService {
        if (likeService == null) {
            likeService = LikeServiceImpl(client)
        }
        return likeService!!
    }

    private fun createPrayService(client: HttpClient): PrayService {
        if (prayService == null) {
            prayService = PrayServiceImpl(client)
        }
        return prayService!!
    }

    private fun createSettingsService(client: HttpClient): SettingsService {
        if (settingsService == null) {
            settingsService = SettingsServiceImpl(client)
        }
        return settingsService!!
    }

    private fun createSocialInfoService(client: HttpClient): SocialInfoService {
        if (socialInfoService == null) {
            socialInfoService = SocialInfoServiceImpl(client)
        }
        return socialInfoService!!
    }

    private fun createUserService(client: HttpClient): UserService {
        if (userService == null) {
            userService = UserServiceImpl(client)
        }
        return userService!!
    }

    private fun createWizardService(client: HttpClient): WizardService {
        if (wizardService == null) {
            wizardService = WizardServiceImpl(client)
        }
        return wizardService!!
    }

    /**
     * Passes the field's current value, so a session manager registered later does not reach a
     * client already handed out. Every public repository factory calls this, even when the service
     * it feeds is already cached and the client goes unused.
     */
    fun createHttpClient(): HttpClient {
        return getHttpClientApp(sessionManagerRepository)
    }

    /**
     * Returns a new BlobRepositoryImpl on each call, and every one wraps the same cached
     * BlobService; the same holds for the other uncached repository factories below.
     */
    fun createBlobRepository(): BlobRepository {
        return BlobRepositoryImpl(createBlobService(createHttpClient()))
    }

    fun createCatalogRepository(): CatalogRepository {
        return CatalogRepositoryImpl(createCatalogService(createHttpClient()))
    }

    fun createContentRepository(): ContentRepository {
        return ContentRepositoryImpl(createContentService(createHttpClient()))
    }

    /**
     * Checks its own cache before requesting a client or a service, so after the first call
     * createHttpClient is not reached at all.
     */
    fun createFeaturesFlagsRepository(): FeaturesFlagsRepository {
        if(featuresFlagsRepository == null)
        {
            featuresFlagsRepository = FeaturesFlagsRepositoryImpl(createEnableFeaturesService(createHttpClient()))
        }
        return featuresFlagsRepository!!
    }

    /**
     * Two calls give two FollowRepositoryImpl instances that share one FollowService and therefore
     * the first client it received.
     */
    fun createFollowRepository(): FollowRepository {
        return FollowRepositoryImpl(createFollowService(createHttpClient()))
    }

    fun createHeroRepository(): HeroRepository {
        return HeroRepositoryImpl(createHeroService(createHttpClient()))
    }


    fun createLikeRepository(): LikeRepository {
        return LikeRepositoryImpl(createLikeService(createHttpClient()))
    }

    fun createPrayRepository(): PrayRepository {
        return PrayRepositoryImpl(createPrayService(createHttpClient()))
    }

    fun createSettingsRepository(): SettingsRepository {
        return SettingsRepositoryImpl(createSettingsService(createHttpClient()))
    }

    fun createSocialInfoRepository(): SocialInfoRepository {
        return SocialInfoRepositoryImpl(createSocialInfoService(createHttpClient()))
    }

    /**
     * Same shape as the other uncached factories: a new UserRepositoryImpl per call over the
     * single cached UserService.
     */
    fun createUserRepository(): UserRepository {
        return UserRepositoryImpl(createUserService(createHttpClient()))
    }

    fun createWizardRepository(): WizardRepository {
        return WizardRepositoryImpl(createWizardService(createHttpClient()))
    }

    /**
     * Always builds and stores a new SessionManagerRepositoryImpl around the given service,
     * replacing any earlier one; only clients requested afterwards receive it. Calling this before
     * any repository factory lets the cached services start with a client obtained with a session
     * manager rather than null.
     */
    fun createSessionManagerRepository(service: SessionManagerService): SessionManagerRepository {
        sessionManagerRepository = SessionManagerRepositoryImpl(service)
        return sessionManagerRepository!!
    }

    /**
     * Builds a new AnalyticRepositoryImpl on every call and overwrites the stored one, so earlier
     * callers keep their own instance; throws NullPointerException if saveFirebaseService has not
     * run yet.
     */
    fun createAnalyticRepository(): AnalyticRepository {
        analyticRepository = AnalyticRepositoryImpl(firebaseService!!)
        return analyticRepository!!
    }

    /**
     * The only place the Firebase service is supplied; a later call replaces the stored service
     * for analytic repositories built after it.
     */
    fun saveFirebaseService(service: FirebaseService) {
        firebaseService = service
    }

    /**
     * Same lazy pattern as the other service factories, placed next to its repository factory; the
     * first client passed is the one the wallet service keeps.
     */
    private fun createWalletService(client: HttpClient): WalletService {
        if (walletService == null) {
            walletService = WalletServiceImpl(client)
        }
        return walletService!!
    }

    /**
     * Each call yields a new WalletRepositoryImpl sharing the one cached WalletService.
     */
    fun createWalletRepository(): WalletRepository {
        return WalletRepositoryImpl(createWalletService(createHttpClient()))
    }

    /**
     * Lazily creates and caches the content resource service; later client arguments are ignored.
     */
    private fun createContentResourceService(client: HttpClient): ContentResourceService {
        if (contentResourceService == null) {
            contentResourceService = ContentResourceServiceImpl(client)
        }
        return contentResourceService!!
    }

    /**
     * A new ContentResourceRepositoryImpl per call over the shared ContentResourceService.
     */
    fun createContentResourceRepository(): ContentResourceRepository {
        return ContentResourceRepositoryImpl(createContentResourceService(createHttpClient()))
    }

    /**
     * Caches into userSearchService; the userSearchRepository field is not assigned here, so each
     * call of createUserSearchRepository still builds a new repository.
     */
    private fun createUserSearchService(client: HttpClient): UserSearchService {
        if (userSearchService == null) {
            userSearchService = UserSearchServiceImpl(client)
        }
        return userSearchService!!
    }

    /**
     * Wraps the single cached UserSearchService in a fresh UserSearchRepositoryImpl on every call.
     */
    fun createUserSearchRepository(): UserSearchRepository {
        return UserSearchRepositoryImpl(createUserSearchService(createHttpClient()))
    }

    /**
     * Lazily creates the search service on first use and returns the same instance after that.
     */
    private fun createSearchService(client: HttpClient): SearchService {
        if (searchService == null) {
            searchService = SearchServiceImpl(client)
        }
        return searchService!!
    }

    /**
     * A new SearchRepositoryImpl per call, all sharing one SearchService.
     */
    fun createSearchRepository(): SearchRepository {
        return SearchRepositoryImpl(createSearchService(createHttpClient()))
    }

    /**
     * Caches into bibleSearchService; its only caller here is createBibleSearchRepository.
     */
    private fun createBibleService(client: HttpClient): BibleSearchService {
        if (bibleSearchService == null) {
            bibleSearchService = BibleSearchServiceImpl(client)
        }
        return bibleSearchService!!
    }

    /**
     * Each call builds a new BibleSearchRepositoryImpl over the cached BibleSearchService, whose
     * client was fixed on the first call.
     */
    fun createBibleSearchRepository(): BibleSearchRepository {
        return BibleSearchRepositoryImpl(createBibleService(createHttpClient()))
    }

    /**
     * Lazily creates and caches the organization service; the client argument matters only while
     * the field is null.
     */
    private fun createOrganizationService(client: HttpClient): OrganizationService {
        if (organizationService == null) {
            organizationService = OrganizationServiceImpl(client)
        }
        return organizationService!!
    }

    /**
     * A new OrganizationRepositoryImpl per call over the single cached OrganizationService.
     */
    fun createOrganizationRepository(): OrganizationRepository {
        return OrganizationRepositoryImpl(createOrganizationService(createHttpClient()))
    }
}
