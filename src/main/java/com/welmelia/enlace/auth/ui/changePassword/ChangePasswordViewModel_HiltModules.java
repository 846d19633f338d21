/*
 * Registers ChangePasswordViewModel with Hilt. BindsModule adds the view model to a multibound map
 * from class-name string to ViewModel, and KeyModule adds the same class name to a multibound set
 * of strings.
 */
package com.welmelia.enlace.auth.ui.changePassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangePasswordViewModel_HiltModules {
  private ChangePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel")
    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This name must match the StringKey in BindsModule exactly, because both entries refer to
      // one view model.
      return "com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel";
    }
  }
}
