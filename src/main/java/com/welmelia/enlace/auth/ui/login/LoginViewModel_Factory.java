/*
 * Builds LoginViewModel instances for Dagger from five providers: StringUtil, UserAuthRepository,
 * UserRepository, FirebaseService and SessionManagerRepository. The providers are stored at
 * construction, or through create, and are left untouched until get. Each get call pulls one value
 * from every provider and passes them in order to newInstance, which constructs a new
 * LoginViewModel.
 */
package com.welmelia.enlace.auth.ui.login;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<UserAuthRepository> userRepositoryProvider;

  /**
   * Supplies UserRepository, a different type from the UserAuthRepository held in
   * userRepositoryProvider. The two are easy to confuse when reordering parameters.
   */
  private final Provider<UserRepository> userCommonRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  public LoginViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<UserRepository> userCommonRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userCommonRepositoryProvider = userCommonRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Five values are resolved for each call. The argument order must match newInstance, and
    // newInstance's order must match the LoginViewModel constructor.
    return newInstance(stringUtilProvider.get(), userRepositoryProvider.get(), userCommonRepositoryProvider.get(), firebaseServiceProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Only wraps the five providers in a new factory. Nothing is resolved until get is called.
   */
  public static LoginViewModel_Factory create(Provider<StringUtil> stringUtilProvider,
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<UserRepository> userCommonRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    return new LoginViewModel_Factory(stringUtilProvider, userRepositoryProvider, userCommonRepositoryProvider, firebaseServiceProvider, sessionManagerProvider);
  }

  public static LoginViewModel newInstance(StringUtil stringUtil,
      UserAuthRepository userRepository, UserRepository userCommonRepository,
      FirebaseService firebaseService, SessionManagerRepository sessionManager) {
    return new LoginViewModel(stringUtil, userRepository, userCommonRepository, firebaseService, sessionManager);
  }
}
