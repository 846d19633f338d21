/*
 * Creates RegisterUserViewModel objects for Dagger from five providers: string helper, user auth
 * repository, country repository, Firebase service and session manager. get pulls a value from
 * each provider at call time and passes them through newInstance to the constructor. create wraps
 * the providers in a new factory without resolving any of them.
 */
package com.welmelia.enlace.auth.ui.registeruser;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository;
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUserViewModel_Factory implements Factory<RegisterUserViewModel> {
  /**
   * Providers are stored instead of values, so every get call asks the bindings again. Whether it
   * receives the same object or a new one depends on how each is scoped.
   */
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<UserAuthRepository> userRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  public RegisterUserViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public RegisterUserViewModel get() {
    // Five arguments in constructor order. Java evaluates them left to right, so the string helper
    // is resolved first and the session manager last.
    return newInstance(stringUtilProvider.get(), userRepositoryProvider.get(), countryRepositoryProvider.get(), firebaseServiceProvider.get(), sessionManagerProvider.get());
  }

  public static RegisterUserViewModel_Factory create(Provider<StringUtil> stringUtilProvider,
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    return new RegisterUserViewModel_Factory(stringUtilProvider, userRepositoryProvider, countryRepositoryProvider, firebaseServiceProvider, sessionManagerProvider);
  }

  /**
   * Static, so code holding all five dependencies can build the view model without going through
   * providers.
   */
  public static RegisterUserViewModel newInstance(StringUtil stringUtil,
      UserAuthRepository userRepository, CountryRepository countryRepository,
      FirebaseService firebaseService, SessionManagerRepository sessionManager) {
    return new RegisterUserViewModel(stringUtil, userRepository, countryRepository, firebaseService, sessionManager);
  }
}
