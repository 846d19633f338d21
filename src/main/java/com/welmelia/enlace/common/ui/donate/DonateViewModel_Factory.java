/*
 * Builds DonateViewModel instances for injection. The constructor, or create, stores three
 * providers without calling them. Each get call then takes one value from each provider and passes
 * them to newInstance, which calls the view model constructor. The factory caches nothing, so
 * every get call returns a new view model.
 */
package com.welmelia.enlace.common.ui.donate;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DonateViewModel_Factory implements Factory<DonateViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public DonateViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public DonateViewModel get() {
    // Java evaluates the arguments left to right, so the session, config and Firebase providers
    // are queried in that order. If any of them throws, no view model is built.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), firebaseServiceProvider.get());
  }

  public static DonateViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new DonateViewModel_Factory(sessionManagerProvider, configHelperProvider, firebaseServiceProvider);
  }

  /**
   * Bypasses the providers, so code that already holds the three dependencies can build the view
   * model directly.
   */
  public static DonateViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, FirebaseService firebaseService) {
    return new DonateViewModel(sessionManager, configHelper, firebaseService);
  }
}
