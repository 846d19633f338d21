/*
 * Builds ErrorPurchaseViewModel, whose only dependency is a Firebase service. get asks the stored
 * provider for a value on each call and passes it through newInstance to the constructor. create
 * wraps a given provider in a new factory.
 */
package com.welmelia.enlace.common.ui.ppv.errorPurchase;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorPurchaseViewModel_Factory implements Factory<ErrorPurchaseViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public ErrorPurchaseViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ErrorPurchaseViewModel get() {
    // A new view model is built on every call, and the provider decides whether the Firebase
    // service behind it is shared.
    return newInstance(firebaseServiceProvider.get());
  }

  public static ErrorPurchaseViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ErrorPurchaseViewModel_Factory(firebaseServiceProvider);
  }

  public static ErrorPurchaseViewModel newInstance(FirebaseService firebaseService) {
    return new ErrorPurchaseViewModel(firebaseService);
  }
}
