/*
 * Registers AccountMigrationViewModel with Hilt in two parts. BindsModule adds the view model to a
 * multibound map of ViewModel keyed by its fully qualified class name, and KeyModule adds that
 * same name to a multibound set of strings.
 */
package com.welmelia.enlace.auth.ui.accountMigration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountMigrationViewModel_HiltModules {
  private AccountMigrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationViewModel")
    public abstract ViewModel binds(AccountMigrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey in BindsModule character for character, because both
      // entries name the same view model.
      return "com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationViewModel";
    }
  }
}
