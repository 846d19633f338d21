/*
 * Creates PreLoginViewModel objects for Dagger. It stores a provider for the session manager, the
 * Firebase service and the config helper. get reads one value from each at call time and passes
 * them, in constructor order, to newInstance, while create builds the factory from the same three
 * providers.
 */
package com.welmelia.enlace.auth.ui.prelogin;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreLoginViewModel_Factory implements Factory<PreLoginViewModel> {
  /**
   * Holding providers rather than values means every get call asks them again, so the lifetime of
   * each dependency is set by its binding, not by this factory.
   */
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  public PreLoginViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public PreLoginViewModel get() {
    return newInstance(sessionManagerProvider.get(), firebaseServiceProvider.get(), configHelperProvider.get());
  }

  public static PreLoginViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider) {
    return new PreLoginViewModel_Factory(sessionManagerProvider, firebaseServiceProvider, configHelperProvider);
  }

  public static PreLoginViewModel newInstance(SessionManagerRepository sessionManager,
      FirebaseService firebaseService, ConfigHelper configHelper) {
    // Static, so a caller that already holds the three dependencies can build the view model
    // directly.
    return new PreLoginViewModel(sessionManager, firebaseService, configHelper);
  }
}
