/*
 * Builds ChangePasswordViewModel instances for Dagger from four providers: UserAuthRepository,
 * StringUtil, FirebaseService and SessionManagerRepository. The constructor and create only store
 * these providers. Each get call draws one value from every provider and hands the four values to
 * newInstance, which calls the view model constructor, so each get returns a new view model.
 */
package com.welmelia.enlace.auth.ui.changePassword;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<UserAuthRepository> userRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  public ChangePasswordViewModel_Factory(Provider<UserAuthRepository> userRepositoryProvider,
      Provider<StringUtil> stringUtilProvider, Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Each provider is asked once per call, in parameter order. Whether the view model receives a
    // shared or a fresh dependency depends on that provider's binding scope, not on this factory.
    return newInstance(userRepositoryProvider.get(), stringUtilProvider.get(), firebaseServiceProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Same as the constructor. It stores the providers and resolves nothing, so no dependency is
   * created until get runs.
   */
  public static ChangePasswordViewModel_Factory create(
      Provider<UserAuthRepository> userRepositoryProvider,
      Provider<StringUtil> stringUtilProvider, Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    return new ChangePasswordViewModel_Factory(userRepositoryProvider, stringUtilProvider, firebaseServiceProvider, sessionManagerProvider);
  }

  /**
   * The arguments are positional, so this parameter order must stay in step with both the call in
   * get and the ChangePasswordViewModel constructor.
   */
  public static ChangePasswordViewModel newInstance(UserAuthRepository userRepository,
      StringUtil stringUtil, FirebaseService firebaseService,
      SessionManagerRepository sessionManager) {
    return new ChangePasswordViewModel(userRepository, stringUtil, firebaseService, sessionManager);
  }
}
