/*
 * Builds CancelSubscriptionReasonViewModel for Dagger from five injected dependencies: StringUtil,
 * ChargebeeRepository, UserRepository, SessionManagerRepository and FirebaseService. The factory
 * holds one provider per dependency. Each get() resolves all five in that fixed order and passes
 * them positionally to the view model's constructor. The static newInstance path bypasses the
 * providers when the dependencies are already in hand.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelSubscriptionReasonViewModel_Factory implements Factory<CancelSubscriptionReasonViewModel> {
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<ChargebeeRepository> chargebeeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * The constructor parameter order matches the argument order in get() and newInstance.
   * Reordering any one of them without the others would pass a dependency to the wrong position or
   * fail to compile.
   */
  public CancelSubscriptionReasonViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<ChargebeeRepository> chargebeeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.chargebeeRepositoryProvider = chargebeeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public CancelSubscriptionReasonViewModel get() {
    // All five providers are queried on every call, and each call returns a new view model.
    // Whether the repositories or the service are shared between calls depends on how each
    // provider is scoped.
    return newInstance(stringUtilProvider.get(), chargebeeRepositoryProvider.get(), userRepositoryProvider.get(), sessionManagerRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static counterpart to the constructor. It takes the same five providers in the same order.
   */
  public static CancelSubscriptionReasonViewModel_Factory create(
      Provider<StringUtil> stringUtilProvider,
      Provider<ChargebeeRepository> chargebeeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new CancelSubscriptionReasonViewModel_Factory(stringUtilProvider, chargebeeRepositoryProvider, userRepositoryProvider, sessionManagerRepositoryProvider, firebaseServiceProvider);
  }

  /**
   * Takes the five dependencies in the same order as get() supplies them and passes them straight
   * to the constructor.
   */
  public static CancelSubscriptionReasonViewModel newInstance(StringUtil stringUtil,
      ChargebeeRepository chargebeeRepository, UserRepository userRepository,
      SessionManagerRepository sessionManagerRepository, FirebaseService firebaseService) {
    return new CancelSubscriptionReasonViewModel(stringUtil, chargebeeRepository, userRepository, sessionManagerRepository, firebaseService);
  }
}
