/*
 * Builds SuccessCancelViewModel for Dagger. Each get() resolves a FirebaseService and then a
 * SessionManagerRepository from the stored providers and passes them to the constructor in that
 * order.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuccessCancelViewModel_Factory implements Factory<SuccessCancelViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  /**
   * The providers are kept unresolved until get() runs.
   */
  public SuccessCancelViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
  }

  @Override
  public SuccessCancelViewModel get() {
    // Both providers are asked again on each call, and a new view model is returned each time.
    // Whether the dependencies are shared depends on the providers' scope.
    return newInstance(firebaseServiceProvider.get(), sessionManagerRepositoryProvider.get());
  }

  public static SuccessCancelViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider) {
    return new SuccessCancelViewModel_Factory(firebaseServiceProvider, sessionManagerRepositoryProvider);
  }

  /**
   * The argument order, service first and then the session repository, must match the view model's
   * constructor.
   */
  public static SuccessCancelViewModel newInstance(FirebaseService firebaseService,
      SessionManagerRepository sessionManagerRepository) {
    return new SuccessCancelViewModel(firebaseService, sessionManagerRepository);
  }
}
