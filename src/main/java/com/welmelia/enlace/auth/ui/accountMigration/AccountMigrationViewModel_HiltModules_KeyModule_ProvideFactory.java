/*
 * Wraps KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the view model's key name after a null check, and create always returns the one instance that
 * InstanceHolder builds lazily.
 */
package com.welmelia.enlace.auth.ui.accountMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(AccountMigrationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
