/*
 * Builds StartForgotPasswordViewModel for Dagger. On each get(), it takes one StringUtil, one
 * UserAuthRepository and one FirebaseService from the stored providers and passes them to the view
 * model's constructor in that order.
 */
package com.welmelia.enlace.auth.ui.startForgotPassword;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartForgotPasswordViewModel_Factory implements Factory<StartForgotPasswordViewModel> {
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<UserAuthRepository> userRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * The providers are kept unresolved, so no dependency is looked up until get() runs.
   */
  public StartForgotPasswordViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public StartForgotPasswordViewModel get() {
    // Every call asks each provider again and then constructs a new view model. Whether the
    // dependencies are shared between calls depends on how the providers are scoped.
    return newInstance(stringUtilProvider.get(), userRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static StartForgotPasswordViewModel_Factory create(Provider<StringUtil> stringUtilProvider,
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new StartForgotPasswordViewModel_Factory(stringUtilProvider, userRepositoryProvider, firebaseServiceProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static StartForgotPasswordViewModel newInstance(StringUtil stringUtil,
      UserAuthRepository userRepository, FirebaseService firebaseService) {
    return new StartForgotPasswordViewModel(stringUtil, userRepository, firebaseService);
  }
}
