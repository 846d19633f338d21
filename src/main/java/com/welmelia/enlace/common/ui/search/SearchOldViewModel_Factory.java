/*
 * Builds SearchOldViewModel instances for dependency injection from three held providers: a
 * session manager repository, a ConfigHelper and a FirebaseService. get resolves each provider
 * anew on every call and passes the three values, in that fixed order, to newInstance, which calls
 * the constructor directly. create is the static entry that wraps the providers in a new factory.
 */
package com.welmelia.enlace.common.ui.search;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchOldViewModel_Factory implements Factory<SearchOldViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public SearchOldViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public SearchOldViewModel get() {
    // The arguments are positional and match the constructor's parameter order, and Java evaluates
    // them left to right, so the providers are resolved in the order session manager, config,
    // Firebase.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), firebaseServiceProvider.get());
  }

  public static SearchOldViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new SearchOldViewModel_Factory(sessionManagerProvider, configHelperProvider, firebaseServiceProvider);
  }

  public static SearchOldViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, FirebaseService firebaseService) {
    return new SearchOldViewModel(sessionManager, configHelper, firebaseService);
  }
}
