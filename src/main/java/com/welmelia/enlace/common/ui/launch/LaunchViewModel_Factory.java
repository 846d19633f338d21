/*
 * Builds LaunchViewModel objects for Dagger from seven dependency providers. The constructor or
 * create() stores the providers. Each get() call then pulls one object from every provider and
 * passes them to newInstance, which calls the LaunchViewModel constructor with new, so every get()
 * yields a fresh view model. The parameter order in the constructor, get(), create() and
 * newInstance must stay aligned with the view model's own constructor.
 */
package com.welmelia.enlace.common.ui.launch;

import com.welmelia.enlace.common.service.localEbook.LocalEbookService;
import com.welmelia.enlace.common.service.purchase.PurchaseContentService;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  /**
   * All seven provider fields are final and set once. None is resolved until get() runs, so
   * constructing the factory creates no dependency object.
   */
  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LocalEbookService> localEbookServiceProvider;

  private final Provider<PurchaseContentService> purchaseContentServiceProvider;

  /**
   * Nothing is checked for null here. A null provider only fails later, with a
   * NullPointerException, when get() calls it.
   */
  public LaunchViewModel_Factory(Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocalEbookService> localEbookServiceProvider,
      Provider<PurchaseContentService> purchaseContentServiceProvider) {
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.localEbookServiceProvider = localEbookServiceProvider;
    this.purchaseContentServiceProvider = purchaseContentServiceProvider;
  }

  @Override
  public LaunchViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, feature
    // flags first and purchase content last. If one throws, the later ones are not called and no
    // view model is built.
    return newInstance(featuresFlagsRepositoryProvider.get(), settingsRepositoryProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), userRepositoryProvider.get(), localEbookServiceProvider.get(), purchaseContentServiceProvider.get());
  }

  /**
   * Static entry point that does the same as the public constructor and returns a new factory on
   * each call.
   */
  public static LaunchViewModel_Factory create(
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocalEbookService> localEbookServiceProvider,
      Provider<PurchaseContentService> purchaseContentServiceProvider) {
    return new LaunchViewModel_Factory(featuresFlagsRepositoryProvider, settingsRepositoryProvider, sessionManagerProvider, firebaseServiceProvider, userRepositoryProvider, localEbookServiceProvider, purchaseContentServiceProvider);
  }

  /**
   * Builds the view model from objects that are already resolved, bypassing the providers. get()
   * goes through this method, and it can also take hand-built dependencies directly.
   */
  public static LaunchViewModel newInstance(FeaturesFlagsRepository featuresFlagsRepository,
      SettingsRepository settingsRepository, SessionManagerRepository sessionManager,
      FirebaseService firebaseService, UserRepository userRepository,
      LocalEbookService localEbookService, PurchaseContentService purchaseContentService) {
    return new LaunchViewModel(featuresFlagsRepository, settingsRepository, sessionManager, firebaseService, userRepository, localEbookService, purchaseContentService);
  }
}
