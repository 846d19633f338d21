/*
 * Builds ConnectionViewModel instances from a single Firebase service provider: create wraps the
 * provider, and get resolves it and passes the result to newInstance.
 */
package com.welmelia.enlace.common.ui.connection;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionViewModel_Factory implements Factory<ConnectionViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public ConnectionViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ConnectionViewModel get() {
    // The provider is resolved on each call rather than once in the constructor, so every get
    // yields a new view model.
    return newInstance(firebaseServiceProvider.get());
  }

  public static ConnectionViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ConnectionViewModel_Factory(firebaseServiceProvider);
  }

  public static ConnectionViewModel newInstance(FirebaseService firebaseService) {
    return new ConnectionViewModel(firebaseService);
  }
}
