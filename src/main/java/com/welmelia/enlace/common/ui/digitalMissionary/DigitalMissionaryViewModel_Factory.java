/*
 * Builds DigitalMissionaryViewModel instances from four providers: session manager repository,
 * config helper, user repository and Firebase service. create stores them, and each get resolves
 * all four and passes them to newInstance, which calls the constructor. The argument order in get,
 * newInstance and the constructor is the same throughout; since all four have distinct types, a
 * wrong order fails to compile rather than passing the wrong object.
 */
package com.welmelia.enlace.common.ui.digitalMissionary;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalMissionaryViewModel_Factory implements Factory<DigitalMissionaryViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public DigitalMissionaryViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public DigitalMissionaryViewModel get() {
    // All four providers are resolved on every call, left to right as Java evaluates arguments, so
    // any work done while obtaining a dependency happens in that order and a new view model is
    // returned each time.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), userRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static DigitalMissionaryViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new DigitalMissionaryViewModel_Factory(sessionManagerProvider, configHelperProvider, userRepositoryProvider, firebaseServiceProvider);
  }

  /**
   * Builds the view model directly from ready dependencies without going through providers.
   */
  public static DigitalMissionaryViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, UserRepository userRepository, FirebaseService firebaseService) {
    return new DigitalMissionaryViewModel(sessionManager, configHelper, userRepository, firebaseService);
  }
}
