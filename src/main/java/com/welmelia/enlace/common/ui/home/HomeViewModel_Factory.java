/*
 * Builds HomeViewModel instances from ten injected dependencies: repositories, services and
 * helpers for settings, hero content, the catalog, feature flags, users, files, the session,
 * Firebase, configuration and content purchases. The constructor and create only store the
 * providers, and nothing is resolved until get is called. Each get call queries all ten providers
 * once and forwards the results to newInstance, which calls the view model constructor. No view
 * model is cached, so every get call yields a new one. Whether the injected dependencies are
 * shared between view models depends on how each provider is bound.
 */
package com.welmelia.enlace.common.ui.home;

import com.welmelia.enlace.common.service.purchase.PurchaseContentService;
import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.HeroRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<HeroRepository> heroRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<PurchaseContentService> purchaseContentServiceProvider;

  /**
   * Keeps each provider unresolved, so building the factory does not build any dependency. The
   * parameter order is the one get, create and newInstance all rely on.
   */
  public HomeViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<HeroRepository> heroRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<FileManager> fileManagerProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<PurchaseContentService> purchaseContentServiceProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.heroRepositoryProvider = heroRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.configHelperProvider = configHelperProvider;
    this.purchaseContentServiceProvider = purchaseContentServiceProvider;
  }

  /**
   * Each call produces a new HomeViewModel. The factory holds only providers and no view model
   * state.
   */
  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried from settings through
    // to the purchase service. If any get call throws, the exception propagates and no view model
    // is returned. Providers earlier in the list have already been resolved by then, and any of
    // their side effects have taken place.
    return newInstance(settingsRepositoryProvider.get(), heroRepositoryProvider.get(), catalogRepositoryProvider.get(), featuresFlagsRepositoryProvider.get(), userRepositoryProvider.get(), fileManagerProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), configHelperProvider.get(), purchaseContentServiceProvider.get());
  }

  /**
   * Static counterpart to the constructor, with the same ten providers in the same order. Each
   * call creates a new factory.
   */
  public static HomeViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<HeroRepository> heroRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<FileManager> fileManagerProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<PurchaseContentService> purchaseContentServiceProvider) {
    return new HomeViewModel_Factory(settingsRepositoryProvider, heroRepositoryProvider, catalogRepositoryProvider, featuresFlagsRepositoryProvider, userRepositoryProvider, fileManagerProvider, sessionManagerProvider, firebaseServiceProvider, configHelperProvider, purchaseContentServiceProvider);
  }

  /**
   * Calls the HomeViewModel constructor directly with ready instances and involves no providers.
   * Arguments are forwarded in the order received, so this order must stay aligned with the
   * constructor's parameter list.
   */
  public static HomeViewModel newInstance(SettingsRepository settingsRepository,
      HeroRepository heroRepository, CatalogRepository catalogRepository,
      FeaturesFlagsRepository featuresFlagsRepository, UserRepository userRepository,
      FileManager fileManager, SessionManagerRepository sessionManager,
      FirebaseService firebaseService, ConfigHelper configHelper,
      PurchaseContentService purchaseContentService) {
    return new HomeViewModel(settingsRepository, heroRepository, catalogRepository, featuresFlagsRepository, userRepository, fileManager, sessionManager, firebaseService, configHelper, purchaseContentService);
  }
}
