/*
 * Creates UpdateAppViewModel instances for Dagger. The three providers given at construction are
 * kept, and each get() call pulls one value from each, in the order session manager, Firebase
 * service, config helper, then hands them to newInstance. create() wraps the providers in a new
 * factory. newInstance() is the only place the view model constructor is called, so any change to
 * that constructor's parameters must be matched here.
 */
package com.welmelia.enlace.common.ui.updateApp;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAppViewModel_Factory implements Factory<UpdateAppViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  public UpdateAppViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.configHelperProvider = configHelperProvider;
  }

  /**
   * Every call asks each provider again, so whether callers share dependency instances depends on
   * how each binding is scoped, not on this factory.
   */
  @Override
  public UpdateAppViewModel get() {
    return newInstance(sessionManagerProvider.get(), firebaseServiceProvider.get(), configHelperProvider.get());
  }

  public static UpdateAppViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider) {
    return new UpdateAppViewModel_Factory(sessionManagerProvider, firebaseServiceProvider, configHelperProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without going
   * through providers.
   */
  public static UpdateAppViewModel newInstance(SessionManagerRepository sessionManager,
      FirebaseService firebaseService, ConfigHelper configHelper) {
    return new UpdateAppViewModel(sessionManager, firebaseService, configHelper);
  }
}
