/*
 * Builds AccountMigrationViewModel instances for Dagger. The factory keeps a provider of
 * FirebaseService, and each get call asks that provider for a service and passes it to the view
 * model constructor through newInstance, so every get returns a new view model.
 */
package com.welmelia.enlace.auth.ui.accountMigration;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountMigrationViewModel_Factory implements Factory<AccountMigrationViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public AccountMigrationViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public AccountMigrationViewModel get() {
    // The service is looked up here, when get is called, not when the factory is built, so the
    // FirebaseService binding's scope decides whether view models share one service.
    return newInstance(firebaseServiceProvider.get());
  }

  public static AccountMigrationViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new AccountMigrationViewModel_Factory(firebaseServiceProvider);
  }

  public static AccountMigrationViewModel newInstance(FirebaseService firebaseService) {
    return new AccountMigrationViewModel(firebaseService);
  }
}
