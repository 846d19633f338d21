/*
 * Registers LoginViewModel with Hilt. BindsModule maps the class-name string to the view model as
 * a ViewModel, and KeyModule puts that same class name into a multibound set of strings.
 */
package com.welmelia.enlace.auth.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey used in BindsModule, since both entries identify this view model.
      return "com.welmelia.enlace.auth.ui.login.LoginViewModel";
    }
  }
}
