/*
 * Builds OutServiceViewModel instances for dependency injection. The constructor only stores three
 * providers, and nothing is resolved until get runs. Each get call takes one value from each
 * provider and passes the three results to newInstance, which calls the view model constructor.
 * create wraps given providers in a new factory, while newInstance builds the view model from
 * dependencies the caller already holds.
 */
package com.welmelia.enlace.common.ui.outService;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutServiceViewModel_Factory implements Factory<OutServiceViewModel> {
  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public OutServiceViewModel_Factory(Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.configHelperProvider = configHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public OutServiceViewModel get() {
    // Each provider is queried again on every call, so whether two view models share a config
    // helper, session manager or Firebase service depends on how that provider is scoped.
    return newInstance(configHelperProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get());
  }

  public static OutServiceViewModel_Factory create(Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new OutServiceViewModel_Factory(configHelperProvider, sessionManagerProvider, firebaseServiceProvider);
  }

  /**
   * The parameter order here must follow OutServiceViewModel's constructor, with config helper
   * first and session manager second.
   */
  public static OutServiceViewModel newInstance(ConfigHelper configHelper,
      SessionManagerRepository sessionManager, FirebaseService firebaseService) {
    return new OutServiceViewModel(configHelper, sessionManager, firebaseService);
  }
}
