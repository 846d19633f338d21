/*
 * Builds SuccessPurchaseViewModel instances for dependency injection: get asks the held provider
 * for a FirebaseService on each call and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuccessPurchaseViewModel_Factory implements Factory<SuccessPurchaseViewModel> {
  /**
   * This is resolved lazily, and each get call asks this provider again, so whether the service
   * instance is shared depends on its own binding.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  public SuccessPurchaseViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public SuccessPurchaseViewModel get() {
    return newInstance(firebaseServiceProvider.get());
  }

  public static SuccessPurchaseViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new SuccessPurchaseViewModel_Factory(firebaseServiceProvider);
  }

  public static SuccessPurchaseViewModel newInstance(FirebaseService firebaseService) {
    return new SuccessPurchaseViewModel(firebaseService);
  }
}
