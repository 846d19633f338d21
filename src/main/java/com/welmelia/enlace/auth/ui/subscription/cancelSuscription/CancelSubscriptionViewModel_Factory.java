/*
 * Builds CancelSubscriptionViewModel for Dagger. Each get() resolves a FirebaseService and then a
 * SessionManagerRepository from the stored providers and passes them to the constructor in that
 * order.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelSubscriptionViewModel_Factory implements Factory<CancelSubscriptionViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  /**
   * Both providers are stored unresolved, so no lookup happens until get() is called.
   */
  public CancelSubscriptionViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
  }

  @Override
  public CancelSubscriptionViewModel get() {
    // Each call queries both providers again and constructs a new view model. Whether the
    // dependencies are shared between calls depends on the providers' scope.
    return newInstance(firebaseServiceProvider.get(), sessionManagerRepositoryProvider.get());
  }

  public static CancelSubscriptionViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider) {
    return new CancelSubscriptionViewModel_Factory(firebaseServiceProvider, sessionManagerRepositoryProvider);
  }

  /**
   * The parameter order, service first and then the session repository, must match the view
   * model's constructor.
   */
  public static CancelSubscriptionViewModel newInstance(FirebaseService firebaseService,
      SessionManagerRepository sessionManagerRepository) {
    return new CancelSubscriptionViewModel(firebaseService, sessionManagerRepository);
  }
}
