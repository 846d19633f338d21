/*
 * Registers StartForgotPasswordViewModel with Dagger multibindings. BindsModule puts the view
 * model into a ViewModel map, and KeyModule adds the same fully qualified class name to a string
 * set.
 */
package com.welmelia.enlace.auth.ui.startForgotPassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartForgotPasswordViewModel_HiltModules {
  private StartForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is identical to the string that KeyModule.provide returns. If one is changed
     * without the other, the map entry and the set entry name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel")
    public abstract ViewModel binds(StartForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel";
    }
  }
}
