/*
 * Builds ErrorCancelViewModel for Dagger from the one FirebaseService resolved on each get().
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorCancelViewModel_Factory implements Factory<ErrorCancelViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public ErrorCancelViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ErrorCancelViewModel get() {
    // The provider is queried on every call, and every call returns a new view model.
    return newInstance(firebaseServiceProvider.get());
  }

  public static ErrorCancelViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ErrorCancelViewModel_Factory(firebaseServiceProvider);
  }

  /**
   * Builds the view model from a service the caller already holds.
   */
  public static ErrorCancelViewModel newInstance(FirebaseService firebaseService) {
    return new ErrorCancelViewModel(firebaseService);
  }
}
